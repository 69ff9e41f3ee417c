// Stand-in for the maker's platform (directory service): the directories that the host's administrators defined.
package com.ralnoro.svcs.resource.platform.directory.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.resource.platform.file.client.FileService;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Directory;
import com.ralnoro.svcs.resource.platform.resourcebase.client.File;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerDataService;
import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;
import com.ralnoro.svcs.stubs.ResourceStore;
import com.ralnoro.svcs.stubs.StubData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Starts with the section directories of the stubs.data file; the ids in a directory's parent,
 * files (linked both ways) and serverData (the servers it serves) name other objects of the file.
 */
@Component
public class DirectoryService {

    private final ResourceStore<Directory> directories = new ResourceStore<Directory>();

    public DirectoryService(FileService fileService, ServerDataService serverDataService) {
        List<Map.Entry<JsonNode, Directory>> loaded = new ArrayList<Map.Entry<JsonNode, Directory>>();
        StubData.section("directories").forEach(entry -> loaded.add(
                Map.entry(entry, add(StubData.convert(entry, Directory.class, "parent", "files", "serverData")))));
        for (Map.Entry<JsonNode, Directory> next : loaded) {
            Directory directory = next.getValue();
            if (next.getKey().has("parent")) {
                String parent = next.getKey().path("parent").asText();
                directory.getParent().setTarget(found(directories.get(parent), "directory " + parent));
            }
            for (JsonNode id : next.getKey().path("files")) {
                File file = found(fileService.getFileById(new ObjectIdentity(83, id.asText())), "file " + id);
                directory.getFiles().getTargetList().add(file);
                file.getDirectories().getTargetList().add(directory);
            }
            for (JsonNode id : next.getKey().path("serverData")) {
                SoftwareResourceBase server = serverDataService.getServerById(new ObjectIdentity(93, id.asText()));
                directory.getServerData().getTargetList().add(found(server, "server " + id));
            }
        }
    }

    private static <T> T found(T object, String what) {
        if (object == null) {
            throw new IllegalArgumentException("stubs.data: no " + what);
        }
        return object;
    }

    /** Stores a directory, with a new id if it has none. */
    public Directory add(Directory directory) {
        return directories.add(directory);
    }

    public List<Directory> getDirectories() {
        return directories.list(Directory.class);
    }

    /** The directory with that id, or null. */
    public Directory getDirectoryById(ObjectIdentity identity) {
        return directories.get(identity.getId());
    }
}
