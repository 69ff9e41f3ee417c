// Stand-in for the maker's platform (comments): a comment on a content object or on an element of it.
package com.ralnoro.svcs.comments.client;

import java.util.Date;

public class Comment {

    private long id;
    private String commentId;
    private long objectType;
    private String objectId;
    private String elementId;
    private long parentId;
    private String parentCommentId;
    private int priority;
    private String text;
    private String subject;
    private String author;
    private Date createdOn;

    public Comment() {
    }

    Comment(Comment other) {
        this(other.id, other.commentId, other);
    }

    Comment(long id, String commentId, Comment other) {
        this.id = id;
        this.commentId = commentId;
        objectType = other.objectType;
        objectId = other.objectId;
        elementId = other.elementId;
        parentId = other.parentId;
        parentCommentId = other.parentCommentId;
        priority = other.priority;
        text = other.text;
        subject = other.subject;
        author = other.author;
        createdOn = other.createdOn;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public long getObjectType() {
        return objectType;
    }

    public void setObjectType(long objectType) {
        this.objectType = objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }
}
