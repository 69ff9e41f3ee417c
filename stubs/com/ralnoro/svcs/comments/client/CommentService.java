// Stand-in for the maker's platform (comments): the in-memory comment store behind both comment services.
package com.ralnoro.svcs.comments.client;

import com.ralnoro.svcs.commons.ObjectIdentity;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.springframework.stereotype.Component;

@Component
public class CommentService implements CommentServiceInterface, CommentAdminServiceInterface {

    /** The comments by uuid, in the order they were made. */
    private final Map<String, Comment> comments = new LinkedHashMap<String, Comment>();
    private long lastId;

    @Override
    public List<Comment> find(long objectTypeId, String objectId) {
        return find(objectTypeId, objectId, null);
    }

    @Override
    public synchronized List<Comment> find(long objectTypeId, String objectId, String elementId) {
        List<Comment> found = new ArrayList<Comment>();
        for (Comment comment : comments.values()) {
            if (on(comment, objectTypeId, objectId) && Objects.equals(elementId, comment.getElementId())) {
                found.add(new Comment(comment));
            }
        }
        return found;
    }

    private static boolean on(Comment comment, long objectTypeId, String objectId) {
        return comment.getObjectType() == objectTypeId && Objects.equals(objectId, comment.getObjectId());
    }

    /** Comments carry no attachments here: the same comments. */
    @Override
    public List<Comment> getAttachmentsForComments(List<Comment> comments) {
        return comments;
    }

    @Override
    public synchronized Comment getById(String commentId) {
        Comment comment = comments.get(commentId);
        return comment == null ? null : new Comment(comment);
    }

    @Override
    public synchronized Comment getById(long id) {
        for (Comment comment : comments.values()) {
            if (comment.getId() == id) {
                return new Comment(comment);
            }
        }
        return null;
    }

    @Override
    public boolean exists(String commentId) {
        return getById(commentId) != null;
    }

    @Override
    public boolean exists(long id) {
        return getById(id) != null;
    }

    @Override
    public synchronized String createComment(Comment comment) {
        Comment stored = new Comment(++lastId, UUID.randomUUID().toString(), comment);
        if (stored.getCreatedOn() == null) {
            stored.setCreatedOn(new Date());
        }
        comments.put(stored.getCommentId(), stored);
        return stored.getCommentId();
    }

    @Override
    public synchronized List<ObjectCommentData> getObjectCommentData(List<ObjectIdentity> identities) {
        List<ObjectCommentData> data = new ArrayList<ObjectCommentData>();
        for (ObjectIdentity identity : identities) {
            int count = 0;
            for (Comment comment : comments.values()) {
                if (on(comment, identity.getObjectType(), identity.getId())) {
                    count++;
                }
            }
            data.add(new ObjectCommentData(identity.getObjectType(), identity.getId(), count));
        }
        return data;
    }

    @Override
    public synchronized void update(Comment comment, boolean flag) {
        if (comments.containsKey(comment.getCommentId())) {
            comments.put(comment.getCommentId(), new Comment(comment));
        }
    }

    @Override
    public synchronized void delete(String commentId) {
        comments.remove(commentId);
    }
}
