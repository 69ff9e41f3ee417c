// Stand-in for the maker's platform (file service): the files that the host's administrators defined.
package com.ralnoro.svcs.resource.platform.file.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.resource.platform.resourcebase.client.File;
import com.ralnoro.svcs.stubs.ResourceStore;
import com.ralnoro.svcs.stubs.StubData;

import java.util.List;

import org.springframework.stereotype.Component;

/** Starts with the section files of the stubs.data file; the directories name the files they hold. */
@Component
public class FileService {

    private final ResourceStore<File> files = new ResourceStore<File>();

    public FileService() {
        StubData.list("files", File.class).forEach(this::add);
    }

    /** Stores a file, with a new id if it has none. */
    public File add(File file) {
        return files.add(file);
    }

    public List<File> getFiles() {
        return files.list(File.class);
    }

    /** The file with that id, or null. */
    public File getFileById(ObjectIdentity identity) {
        return files.get(identity.getId());
    }
}
