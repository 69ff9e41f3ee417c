// Stand-in for the maker's platform (services commons): the identity of an object, its type id and id.
package com.ralnoro.svcs.commons;

import java.util.Objects;

public class ObjectIdentity {

    private final long objectType;
    private final String id;

    public ObjectIdentity(long objectType, String id) {
        this.objectType = objectType;
        this.id = id;
    }

    public ObjectIdentity(Identifiable identifiable) {
        this(identifiable.getObjectType(), identifiable.getId());
    }

    public long getObjectType() {
        return objectType;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ObjectIdentity)) {
            return false;
        }
        ObjectIdentity that = (ObjectIdentity) other;
        return objectType == that.objectType && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(objectType, id);
    }

    @Override
    public String toString() {
        return objectType + ":" + id;
    }
}
