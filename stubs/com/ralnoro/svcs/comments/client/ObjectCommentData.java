// Stand-in for the maker's platform (comments): how many comments an object has.
package com.ralnoro.svcs.comments.client;

public class ObjectCommentData {

    private final long objectTypeId;
    private final String objectId;
    private final int commentCount;

    public ObjectCommentData(long objectTypeId, String objectId, int commentCount) {
        this.objectTypeId = objectTypeId;
        this.objectId = objectId;
        this.commentCount = commentCount;
    }

    public long getObjectTypeId() {
        return objectTypeId;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
