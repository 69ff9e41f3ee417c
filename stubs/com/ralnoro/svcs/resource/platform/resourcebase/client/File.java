// Stand-in for the maker's platform (resources): a file of the host's file system, in its directories.
package com.ralnoro.svcs.resource.platform.resourcebase.client;

import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.content.framework.client.ContentComponent;

import java.util.ArrayList;
import java.util.Properties;

public class File extends ContentComponent {

    private final ReferenceList<Directory> directories = new ReferenceList<Directory>(new ArrayList<Directory>());
    private Properties properties;
    private String fileExtension;
    private String fileName;
    private boolean relativeName;
    private String textRole;
    private String textType;

    public File() {
        setObjectType(83);
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isRelativeName() {
        return relativeName;
    }

    public void setRelativeName(boolean relativeName) {
        this.relativeName = relativeName;
    }

    public String getTextRole() {
        return textRole;
    }

    public void setTextRole(String textRole) {
        this.textRole = textRole;
    }

    public String getTextType() {
        return textType;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    public ReferenceList<Directory> getDirectories() {
        return directories;
    }
}
