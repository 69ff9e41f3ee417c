// Stand-in for the maker's platform (attachments): the stored contents of an attachment.
package com.ralnoro.svcs.attachments.client;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ContentItem {

    private final byte[] bytes;

    ContentItem(byte[] bytes) {
        this.bytes = bytes;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(bytes);
    }
}
