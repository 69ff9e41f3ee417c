package com.ralnoro.svcs.web.data.content;

import com.ralnoro.svcs.content.framework.client.ContentNode;

/**
 * Class that extends the ContentObjectData and adds a path
 */
public class ContentNodeData extends ContentObjectData {
	/** {@link com.ralnoro.svcs.content.framework.client.ContentNode ContentNode} **/
    ContentNode contentNode;

    /**
     * Instantiates a new ContentNodeData backed by a new ContentNode
     */
    public ContentNodeData () {
        // A fresh node backs the default instance, so the setters work before any content is
        // supplied.
        this (new ContentNode());
    }

    /**
     * Instantiates a ContentNodeData  object via the ContentNode {@link com.ralnoro.svcs.content.framework.client.ContentNode ContentNode} 
     * @param content {@link com.ralnoro.svcs.content.framework.client.ContentNode ContentNode}
     */
    public ContentNodeData (ContentNode content) {
        super(content);
        // contentNode and the inherited contentObject must stay the same instance. Otherwise the
        // path would be stored apart from the other fields.
        contentNode = content;
    }

    /**
     * @return path
     */
	public String getPath() {
		return contentNode.getPath();
	}
	/**
	 * @param value the path
	 */
	public void setPath(String value) {
		contentNode.setPath(value);
	}

}
