// Stand-in for the maker's platform (attachments): the attachments of content objects.
package com.ralnoro.svcs.attachments.client;

import java.io.IOException;
import java.util.List;

public interface AttachmentServiceInterface {

    List<Attachment> find(long objectTypeId, String objectId);

    /** A copy of the attachment, or null. */
    Attachment getById(String uuid);

    /** A copy of the attachment, or null. */
    Attachment getById(long id);

    boolean exists(String uuid);

    boolean exists(long id);

    void delete(String uuid);

    void delete(long id);

    /** Stores the metadata under a new numeric id and uuid, with empty contents; returns the uuid. */
    String createAttachment(Attachment attachment);

    /** Reads the attachment's contents stream and stores the bytes. */
    void uploadAttachment(Attachment attachment) throws IOException;
}
