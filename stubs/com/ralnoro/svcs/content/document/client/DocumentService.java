// Stand-in for the maker's platform (document service): documents in the shared content store, with a copy of each version.
package com.ralnoro.svcs.content.document.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.folder.client.Folder;
import com.ralnoro.svcs.content.framework.client.ObjectModifiedException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.stubs.ContentStore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/** A document's versions are labelled with its internal version: "1" when created, "2" after the first update... */
@Component
public class DocumentService {

    private static final long TYPE = 82;

    private final ContentStore store;
    private final Map<ObjectIdentity, Map<String, Document>> versions = new HashMap<ObjectIdentity, Map<String, Document>>();

    public DocumentService(ContentStore store) {
        this.store = store;
    }

    public Document getDocumentById(ObjectIdentity identity) {
        return store.get(identity, Document.class);
    }

    public synchronized Document getDocumentVersionById(ObjectIdentity identity, String version) {
        Map<String, Document> labelled = versions.get(identity);
        return labelled == null || getDocumentById(identity) == null ? null : labelled.get(version);
    }

    public Document getDocumentByPath(String path) {
        return store.getByPath(path, Document.class);
    }

    public Document getDocumentVersionByPath(String path, String version) {
        Document document = getDocumentByPath(path);
        return document == null ? null : getDocumentVersionById(new ObjectIdentity(document), version);
    }

    public synchronized Document createDocument(Folder folder, Document given) {
        ContentStore.checkName(given.getName());
        Document document = new Document();
        document.setObjectType(TYPE);
        document.setObjectTypeName("Document");
        document.setName(given.getName());
        document.setDescription(given.getDescription());
        store.add(document, new ObjectIdentity(folder));
        keepVersion(document);
        return document;
    }

    public synchronized Document updateDocument(Document given) {
        Document document = getDocumentById(new ObjectIdentity(TYPE, given.getId()));
        if (document == null) {
            throw new ObjectNotFoundException("No document " + given.getId());
        }
        if (given.getInternalVersion() != document.getInternalVersion()) {
            throw new ObjectModifiedException("The document " + given.getId() + " is at version " + document.getInternalVersion());
        }
        if (given.getName() != null && !given.getName().equals(document.getName())) {
            store.rename(new ObjectIdentity(document), given.getName());
        } else {
            store.touch(document);
        }
        document.setDescription(given.getDescription());
        keepVersion(document);
        return document;
    }

    public synchronized void deleteDocument(Document document) {
        ObjectIdentity identity = new ObjectIdentity(TYPE, document.getId());
        store.remove(identity);
        versions.remove(identity);
    }

    private void keepVersion(Document document) {
        Document copy = new Document();
        BeanUtils.copyProperties(document, copy);
        versions.computeIfAbsent(new ObjectIdentity(document), k -> new LinkedHashMap<String, Document>())
                .put(String.valueOf(document.getInternalVersion()), copy);
    }
}
