package com.ralnoro.svcs.web.data.content;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * A relationship of a content object, such as "parent", to the content URI of its target
 */
public class ContentRelationship {
	/**
	 * Both are written as attributes of the enclosing element, not as child elements.
	 */
	private String rel;
	private String target;

	@XmlAttribute
	public String getRel() {
		return rel;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}

	@XmlAttribute
	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
