// Stand-in for the maker's platform (resources): a directory of the host's file system, with its files and the servers it serves.
package com.ralnoro.svcs.resource.platform.resourcebase.client;

import com.ralnoro.svcs.common.client.Reference;
import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.content.framework.client.ContentComponent;
import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;

import java.util.ArrayList;
import java.util.Properties;

public class Directory extends ContentComponent {

    private Properties properties;
    private String directoryPath;
    private boolean relative;
    private final Reference<Directory> parent = new Reference<Directory>();
    private final ReferenceList<SoftwareResourceBase> serverData = new ReferenceList<SoftwareResourceBase>(new ArrayList<SoftwareResourceBase>());
    private final ReferenceList<File> files = new ReferenceList<File>(new ArrayList<File>());

    public Directory() {
        setObjectType(51);
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    public void setDirectoryPath(String directoryPath) {
        this.directoryPath = directoryPath;
    }

    public boolean isRelative() {
        return relative;
    }

    public void setRelative(boolean relative) {
        this.relative = relative;
    }

    public Reference<Directory> getParent() {
        return parent;
    }

    /** The servers that the directory serves. */
    public ReferenceList<SoftwareResourceBase> getServerData() {
        return serverData;
    }

    public ReferenceList<File> getFiles() {
        return files;
    }
}
