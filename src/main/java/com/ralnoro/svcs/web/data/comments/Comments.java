/*
 * Groups the comments on one content object, or on one element of it, together with the ids that
 * say where they belong, for XML and JSON output. The list is kept as given, not copied, and each
 * comment is written as its own comment element.
 */
package com.ralnoro.svcs.web.data.comments;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The comments on a content object or on an element of it, in Java, XML or JSON form.
 */
@XmlRootElement(name="comments")
public class Comments {
	private long objectTypeId;
	private String objectId;
	private String elementId;
	private List<CommentData> comments;

	/**
	 * Starts with an empty list, a zero type id and null ids, for binding.
	 */
	public Comments() {
		comments = new ArrayList<CommentData>();
	}

	/**
	 * For comments on the whole object, so the element id stays null.
	 */
	public Comments(long objectTypeId, String objectId, List<CommentData> comments) {
		this(objectTypeId, objectId, null, comments);
	}

	public Comments(long objectTypeId, String objectId, String elementId, List<CommentData> comments) {
		this.objectTypeId = objectTypeId;
		this.objectId = objectId;
		this.elementId = elementId;
		this.comments = comments;
	}

	@XmlElement(name="comment")
	public List<CommentData> getCommentList() {
		return comments;
	}

	public long getObjectTypeId() {
		return objectTypeId;
	}

	public void setObjectTypeId(long objectTypeId) {
		this.objectTypeId = objectTypeId;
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
}
