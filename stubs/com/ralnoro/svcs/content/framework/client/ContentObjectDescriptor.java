// Stand-in for the maker's platform (content framework): what a look-up finds.
package com.ralnoro.svcs.content.framework.client;

public class ContentObjectDescriptor {

    private final ContentComponent contentObject;

    public ContentObjectDescriptor(ContentComponent contentObject) {
        this.contentObject = contentObject;
    }

    public ContentComponent getContentObject() {
        return contentObject;
    }
}
