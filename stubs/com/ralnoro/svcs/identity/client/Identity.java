// Stand-in for the maker's platform (identity information): a user or group, by its id (the user's or group's name).
package com.ralnoro.svcs.identity.client;

import java.util.Objects;

public class Identity {

    private String id;
    private String displayName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Objects.equals(id, ((Identity) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
