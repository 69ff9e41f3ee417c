// Stand-in for the maker's platform (authorization): what roles and privileges share, a name, an id, a display name and a description.
package com.ralnoro.svcs.stubs;

import com.ralnoro.svcs.authorization.client.Authority;
import com.ralnoro.svcs.labeledentity.client.LabeledEntity;

import java.util.Objects;

/** An authority, equal to another of its class with the same name. */
public abstract class NamedAuthority implements Authority {

    private final String name;
    private final long objectType;
    private String id;
    private LabeledEntity displayName;
    private LabeledEntity description;

    protected NamedAuthority(String name, long objectType) {
        this.name = name;
        this.objectType = objectType;
    }

    @Override
    public String getAuthority() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    void setId(String id) {
        this.id = id;
    }

    @Override
    public long getObjectType() {
        return objectType;
    }

    public LabeledEntity getDisplayName() {
        return displayName;
    }

    public void setDisplayName(LabeledEntity displayName) {
        this.displayName = displayName;
    }

    public LabeledEntity getDescription() {
        return description;
    }

    public void setDescription(LabeledEntity description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Objects.equals(name, ((NamedAuthority) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass().getName(), name);
    }
}
