// Stand-in for the maker's platform (attachments): the in-memory attachment store.
package com.ralnoro.svcs.attachments.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.springframework.stereotype.Component;

@Component
public class AttachmentService implements AttachmentServiceInterface {

    /** The attachments by uuid, in the order they were made. */
    private final Map<String, Attachment> attachments = new LinkedHashMap<String, Attachment>();
    private long lastId;

    @Override
    public synchronized List<Attachment> find(long objectTypeId, String objectId) {
        List<Attachment> found = new ArrayList<Attachment>();
        for (Attachment attachment : attachments.values()) {
            if (attachment.getObjectType() == objectTypeId && Objects.equals(objectId, attachment.getObjectId())) {
                found.add(new Attachment(attachment));
            }
        }
        return found;
    }

    @Override
    public synchronized Attachment getById(String uuid) {
        Attachment attachment = attachments.get(uuid);
        return attachment == null ? null : new Attachment(attachment);
    }

    @Override
    public synchronized Attachment getById(long id) {
        for (Attachment attachment : attachments.values()) {
            if (attachment.getId() == id) {
                return new Attachment(attachment);
            }
        }
        return null;
    }

    @Override
    public boolean exists(String uuid) {
        return getById(uuid) != null;
    }

    @Override
    public boolean exists(long id) {
        return getById(id) != null;
    }

    @Override
    public synchronized void delete(String uuid) {
        attachments.remove(uuid);
    }

    @Override
    public synchronized void delete(long id) {
        Attachment attachment = getById(id);
        if (attachment != null) {
            attachments.remove(attachment.getUuid());
        }
    }

    @Override
    public synchronized String createAttachment(Attachment attachment) {
        Attachment stored = new Attachment(attachment);
        stored.setId(++lastId);
        stored.setUuid(UUID.randomUUID().toString());
        stored.setContentItem(new ContentItem(new byte[0]));
        attachments.put(stored.getUuid(), stored);
        return stored.getUuid();
    }

    @Override
    public void uploadAttachment(Attachment attachment) throws IOException {
        ContentItem contents = new ContentItem(IOUtils.toByteArray(attachment.getContents()));
        synchronized (this) {
            Attachment stored = attachments.get(attachment.getUuid());
            if (stored != null) {
                stored.setContentItem(contents);
            }
        }
    }
}
