/*
 * Presents a Comment as a bean for XML and JSON binding: every property reads and writes through
 * the one wrapped Comment, which toComment hands back. Some properties are renamed on the way:
 * uuid is the Comment's comment id, parentUuid is its parent comment id, and objectTypeId is its
 * object type. The object, type and element ids are read-only here.
 */
package com.ralnoro.svcs.web.data.comments;

import com.ralnoro.svcs.comments.client.Comment;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A comment on a content object or on an element of it, in Java, XML or JSON form: wraps the Comment.
 */
@XmlRootElement(name="comment")
public class CommentData {

	/* Wrapped object */
	Comment c;

	/**
	 * Binding frameworks create the object through this constructor, so the setters have a Comment
	 * to write into.
	 */
	public CommentData() {
		this.c = new Comment();
	}

	public CommentData(Comment c) {
		this.c = c;
	}

	public Comment toComment() {
		return c;
	}

	public long getId() {
		return c.getId();
	}

	public void setId(long id) {
		c.setId(id);
	}

	public String getUuid() {
		return c.getCommentId();
	}

	public void setUuid(String uuid) {
		c.setCommentId(uuid);
	}

	/**
	 * The parent is carried both as a numeric id and as a uuid; each setter changes only its own
	 * value and keeps no link between the two.
	 */
	public long getParentId() {
		return c.getParentId();
	}

	public void setParentId(long parentId) {
		c.setParentId(parentId);
	}

	public String getParentUuid() {
		return c.getParentCommentId();
	}

	public void setParentUuid(String parentUuid) {
		c.setParentCommentId(parentUuid);
	}

	public String getAuthor() {
		return c.getAuthor();
	}

	public void setAuthor(String author) {
		c.setAuthor(author);
	}

	public String getSubject() {
		return c.getSubject();
	}

	public void setSubject(String subject) {
		c.setSubject(subject);
	}

	public String getText() {
		return c.getText();
	}

	public void setText(String text) {
		c.setText(text);
	}

	public int getPriority() {
		return c.getPriority();
	}

	public void setPriority(int priority) {
		c.setPriority(priority);
	}

	public Date getCreatedOn() {
		return c.getCreatedOn();
	}

	public void setCreatedOn(Date createdOn) {
		c.setCreatedOn(createdOn);
	}

	@XmlElement
	public long getObjectTypeId() {
		return c.getObjectType();
	}

	@XmlElement
	public String getObjectId() {
		return c.getObjectId();
	}

	@XmlElement
	public String getElementId() {
		return c.getElementId();
	}
}
