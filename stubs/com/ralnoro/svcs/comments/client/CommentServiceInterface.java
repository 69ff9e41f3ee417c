// Stand-in for the maker's platform (comments): finding, reading and publishing comments.
package com.ralnoro.svcs.comments.client;

import com.ralnoro.svcs.commons.ObjectIdentity;

import java.util.List;

public interface CommentServiceInterface {

    /** The comments on the object itself (on no element), in the order they were made. */
    List<Comment> find(long objectTypeId, String objectId);

    /** The comments on that element of the object, in the order they were made. */
    List<Comment> find(long objectTypeId, String objectId, String elementId);

    List<Comment> getAttachmentsForComments(List<Comment> comments);

    /** A copy of the comment, or null. */
    Comment getById(String commentId);

    /** A copy of the comment, or null. */
    Comment getById(long id);

    boolean exists(String commentId);

    boolean exists(long id);

    /** Stores the comment under a new numeric id and uuid; returns the uuid. */
    String createComment(Comment comment);

    /** For each object, the number of its comments (on the object and its elements). */
    List<ObjectCommentData> getObjectCommentData(List<ObjectIdentity> identities);
}
