// Stand-in for the maker's platform (directory service): the directories that the host's administrators defined.
package com.ralnoro.svcs.resource.platform.directory.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Directory;
import com.ralnoro.svcs.stubs.StubData;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.springframework.stereotype.Component;

/** Starts with the section directories of the stubs.data file. */
@Component
public class DirectoryService {

    private final Map<String, Directory> directories = new LinkedHashMap<String, Directory>();

    public DirectoryService() {
        StubData.list("directories", Directory.class).forEach(this::add);
    }

    /** Stores a directory, with a new id if it has none. */
    public synchronized Directory add(Directory directory) {
        if (directory.getId() == null) {
            directory.setId(UUID.randomUUID().toString());
        }
        directories.put(directory.getId(), directory);
        return directory;
    }

    /** The directory with that id, or null. */
    public synchronized Directory getDirectoryById(ObjectIdentity identity) {
        return directories.get(identity.getId());
    }
}
