package com.ralnoro.svcs.web.data.attachments;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The attachments of a content object, in Java, XML or JSON form.
 */
@XmlRootElement(name="attachments")
public class Attachments {
	private List<AttachmentData> attachments;

	public Attachments() {
		attachments = new ArrayList<AttachmentData>();
	}

	/**
	 * The caller's list is kept, not copied, so later additions to it appear in the answer.
	 */
	public Attachments(List<AttachmentData> attachments) {
		this.attachments = attachments;
	}

	/**
	 * Each entry is written as an attachment element.
	 */
	@XmlElement(name="attachment")
	public List<AttachmentData> getAttachmentList() {
		return attachments;
	}
}
