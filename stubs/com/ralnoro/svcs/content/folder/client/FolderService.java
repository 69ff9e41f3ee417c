// Stand-in for the maker's platform (folder service): folders in the shared content store.
package com.ralnoro.svcs.content.folder.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.framework.client.ValidationException;
import com.ralnoro.svcs.stubs.ContentStore;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FolderService {

    /** The folder types, at the index of their type ids. */
    private static final List<String> TYPE_NAMES = Arrays.asList("Folder", "JcrFolder", "RootFolder", "SystemFolder", "RepositoryRootFolder");
    private static final long[] TYPE_IDS = {28, 79, 29, 75, 105};

    private final ContentStore store;

    public FolderService(ContentStore store) {
        this.store = store;
    }

    public Folder getFolderById(ObjectIdentity identity) {
        return store.get(identity, Folder.class);
    }

    public Folder getFolderByPath(String path, long objectTypeId) {
        Folder folder = store.getByPath(path, Folder.class);
        return folder != null && folder.getObjectType() == objectTypeId ? folder : null;
    }

    public Folder createFolder(Folder parent, String name, String typeName) {
        int type = TYPE_NAMES.indexOf(typeName);
        if (type < 0) {
            throw new ValidationException("Not a folder type: " + typeName);
        }
        ContentStore.checkName(name);
        Folder folder = new Folder();
        folder.setName(name);
        folder.setObjectType(TYPE_IDS[type]);
        folder.setObjectTypeName(typeName);
        return store.add(folder, new ObjectIdentity(parent));
    }

    public void deleteFolder(Folder folder) {
        if (store.get(new ObjectIdentity(folder), Folder.class) == null) {
            throw new ObjectNotFoundException("No folder " + folder.getId());
        }
        store.remove(new ObjectIdentity(folder));
    }
}
