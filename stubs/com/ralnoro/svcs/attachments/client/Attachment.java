// Stand-in for the maker's platform (attachments): a file attached to a content object, its metadata and contents.
package com.ralnoro.svcs.attachments.client;

import java.io.InputStream;

public class Attachment {

    private long id;
    private String uuid;
    private String name;
    private String url;
    private String docType;
    private long objectType;
    private String objectId;
    private InputStream contents;
    private ContentItem contentItem = new ContentItem(new byte[0]);

    public Attachment() {
    }

    Attachment(Attachment other) {
        id = other.id;
        uuid = other.uuid;
        name = other.name;
        url = other.url;
        docType = other.docType;
        objectType = other.objectType;
        objectId = other.objectId;
        contentItem = other.contentItem;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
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

    /** The contents to upload (read by AttachmentServiceInterface.uploadAttachment). */
    public InputStream getContents() {
        return contents;
    }

    public void setContents(InputStream contents) {
        this.contents = contents;
    }

    /** The stored contents. */
    public ContentItem getContentItem() {
        return contentItem;
    }

    void setContentItem(ContentItem contentItem) {
        this.contentItem = contentItem;
    }
}
