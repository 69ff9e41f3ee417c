// Stand-in for the maker's platform (data integration): a library, where tables are kept.
package com.ralnoro.svcs.content.platform.di.client;

import com.ralnoro.svcs.content.framework.client.ContentNode;

import java.util.List;

public class Library extends ContentNode {

    private List<String> directories;
    private String engine;
    private String libref;
    private String schemaName;
    private boolean dbmsLibName;
    private boolean preassigned;

    public Library() {
        setObjectType(31);
    }

    public List<String> getDirectories() {
        return directories;
    }

    public void setDirectories(List<String> directories) {
        this.directories = directories;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getLibref() {
        return libref;
    }

    public void setLibref(String libref) {
        this.libref = libref;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public boolean isDbmsLibName() {
        return dbmsLibName;
    }

    public void setDbmsLibName(boolean dbmsLibName) {
        this.dbmsLibName = dbmsLibName;
    }

    public boolean isPreassigned() {
        return preassigned;
    }

    public void setPreassigned(boolean preassigned) {
        this.preassigned = preassigned;
    }
}
