// Stand-in for the maker's platform (comments): changing and removing comments.
package com.ralnoro.svcs.comments.client;

public interface CommentAdminServiceInterface {

    /** Replaces the stored comment with the same uuid by this one. */
    void update(Comment comment, boolean flag);

    void delete(String commentId);
}
