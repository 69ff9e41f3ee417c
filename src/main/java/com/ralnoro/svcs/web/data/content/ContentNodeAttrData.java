/*
 * Exposes a ContentNode through XML attributes, adding its path to the attributes inherited from
 * ContentObjectAttrData; every read and write goes straight to the wrapped node.
 */
package com.ralnoro.svcs.web.data.content;

import com.ralnoro.svcs.content.framework.client.ContentNode;

import javax.xml.bind.annotation.XmlAttribute;

public class ContentNodeAttrData extends ContentObjectAttrData {
	
	ContentNode contentNode;

	public ContentNodeAttrData () {
		this (new ContentNode());
	}
	
	public ContentNodeAttrData (ContentNode content) {
		super(content);
		// Keeping the same object under its node type lets the path methods call it without
		// casting the superclass field.
		contentNode = content;
	}
	/**
	 * @return the path
	 */
	@XmlAttribute
	public String getPath() {
		return contentNode.getPath();
	}
	/**
	 * @param value the path to set
	 */
	public void setPath(String value) {
		contentNode.setPath(value);
	}

}
