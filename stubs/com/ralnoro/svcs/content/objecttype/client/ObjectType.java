// Stand-in for the maker's platform (object types): a type of content object.
package com.ralnoro.svcs.content.objecttype.client;

public class ObjectType {

    private long id;
    private String name;
    private boolean versionable;
    private boolean lifecyclable;
    private boolean container;
    private boolean topLevelContainer;

    public ObjectType() {
    }

    public ObjectType(long id, String name, boolean versionable, boolean lifecyclable, boolean container, boolean topLevelContainer) {
        this.id = id;
        this.name = name;
        this.versionable = versionable;
        this.lifecyclable = lifecyclable;
        this.container = container;
        this.topLevelContainer = topLevelContainer;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVersionable() {
        return versionable;
    }

    public void setVersionable(boolean versionable) {
        this.versionable = versionable;
    }

    public boolean isLifecyclable() {
        return lifecyclable;
    }

    public void setLifecyclable(boolean lifecyclable) {
        this.lifecyclable = lifecyclable;
    }

    public boolean isContainer() {
        return container;
    }

    public void setContainer(boolean container) {
        this.container = container;
    }

    public boolean isTopLevelContainer() {
        return topLevelContainer;
    }

    public void setTopLevelContainer(boolean topLevelContainer) {
        this.topLevelContainer = topLevelContainer;
    }
}
