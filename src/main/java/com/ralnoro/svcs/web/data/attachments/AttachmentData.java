/*
 * Presents an Attachment as a bean for XML and JSON binding: every property reads from or writes
 * to the one wrapped Attachment, and toAttachment hands that same object back once binding has
 * filled it.
 */
package com.ralnoro.svcs.web.data.attachments;

import com.ralnoro.svcs.attachments.client.Attachment;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The metadata of an attachment of a content object, in Java, XML or JSON form: wraps the Attachment.
 */
@XmlRootElement(name="attachment")
public class AttachmentData {

	/* Wrapped object */
	Attachment a;

	public AttachmentData() {
		this.a = new Attachment();
	}

	public AttachmentData(Attachment a) {
		this.a = a;
	}

	public Attachment toAttachment() {
		return a;
	}

	public long getId() {
		return a.getId();
	}

	public void setId(long id) {
		a.setId(id);
	}

	public String getUuid() {
		return a.getUuid();
	}

	public void setUuid(String uuid) {
		a.setUuid(uuid);
	}

	public String getName() {
		return a.getName();
	}

	public void setName(String name) {
		a.setName(name);
	}

	public String getUrl() {
		return a.getUrl();
	}

	public void setUrl(String url) {
		a.setUrl(url);
	}

	public String getDocType() {
		return a.getDocType();
	}

	public void setDocType(String docType) {
		a.setDocType(docType);
	}

	/**
	 * Object type id and object id are read-only here; objectTypeId is the Attachment's object
	 * type under another name.
	 */
	@XmlElement
	public long getObjectTypeId() {
		return a.getObjectType();
	}

	@XmlElement
	public String getObjectId() {
		return a.getObjectId();
	}
}
