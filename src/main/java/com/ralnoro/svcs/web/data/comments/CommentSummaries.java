/*
 * Lists comment counts for XML and JSON output by wrapping each ObjectCommentData in a Summary,
 * keeping the given order. A Summary only reads its wrapped data, so the counts can't be changed
 * through this class.
 */
package com.ralnoro.svcs.web.data.comments;

import com.ralnoro.svcs.comments.client.ObjectCommentData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * How many comments each of several content objects has, in Java, XML or JSON form.
 */
@XmlRootElement(name="commentSummaries")
public class CommentSummaries {

	/** The comment count of one object. */
	public static class Summary {
		private ObjectCommentData d;

		public Summary() {
		}

		/**
		 * Package-private, so only this class builds summaries from data.
		 */
		Summary(ObjectCommentData d) {
			this.d = d;
		}

		@XmlElement
		public long getObjectTypeId() {
			return d.getObjectTypeId();
		}

		@XmlElement
		public String getObjectId() {
			return d.getObjectId();
		}

		@XmlElement
		public int getCommentCount() {
			return d.getCommentCount();
		}
	}

	private List<Summary> summaries = new ArrayList<Summary>();

	public CommentSummaries() {
	}

	/**
	 * Each ObjectCommentData yields one summary, so an empty list yields no summary elements.
	 */
	public CommentSummaries(List<ObjectCommentData> objectCommentData) {
		for (ObjectCommentData d : objectCommentData) {
			summaries.add(new Summary(d));
		}
	}

	@XmlElement(name="summary")
	public List<Summary> getSummaries() {
		return summaries;
	}
}
