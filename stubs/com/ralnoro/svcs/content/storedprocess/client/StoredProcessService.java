// Stand-in for the maker's platform (stored process service): stored processes in the shared content store.
package com.ralnoro.svcs.content.storedprocess.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.framework.client.ValidationException;
import com.ralnoro.svcs.resource.platform.directory.client.DirectoryService;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Directory;
import com.ralnoro.svcs.stubs.ContentStore;

import org.springframework.stereotype.Component;

/** Keeps stored processes (type 52); running them is the compute server's and is not here. */
@Component
public class StoredProcessService {

    public static final long TYPE = 52;

    private final ContentStore store;
    private final DirectoryService directoryService;

    public StoredProcessService(ContentStore store, DirectoryService directoryService) {
        this.store = store;
        this.directoryService = directoryService;
    }

    public StoredProcess getStoredProcessById(ObjectIdentity identity) {
        return store.get(identity, StoredProcess.class);
    }

    public StoredProcess getStoredProcessDescriptor(ObjectIdentity identity) {
        return getStoredProcessById(identity);
    }

    /** Stores a new stored process in a folder whose other objects have other names. */
    public StoredProcess createStoredProcess(ObjectIdentity parent, StoredProcess storedProcess) {
        if (storedProcess.getName() == null || storedProcess.getName().trim().isEmpty()) {
            throw new ValidationException("A stored process needs a name");
        }
        storedProcess.setObjectType(TYPE);
        storedProcess.setObjectTypeName("StoredProcess");
        return store.add(storedProcess, parent);
    }

    public Directory getSourceCodeRepositoryById(ObjectIdentity identity) {
        return directoryService.getDirectoryById(identity);
    }

    public void deleteStoredProcess(StoredProcess storedProcess) throws ObjectNotFoundException {
        store.remove(new ObjectIdentity(TYPE, storedProcess.getId()));
    }
}
