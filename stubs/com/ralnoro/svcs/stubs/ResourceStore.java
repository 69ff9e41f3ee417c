// Stand-in for the maker's platform (host resources): the resources of one kind that the host's administrators defined.
package com.ralnoro.svcs.stubs;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Resources by id, in the order they were stored; one stored without an id gets a new one. */
public class ResourceStore<T extends ContentComponent> {

    private final Map<String, T> byId = new LinkedHashMap<String, T>();

    public synchronized <S extends T> S add(S resource) {
        if (resource.getId() == null) {
            resource.setId(UUID.randomUUID().toString());
        }
        byId.put(resource.getId(), resource);
        return resource;
    }

    /** The resources of that class. */
    public synchronized <S> List<S> list(Class<S> type) {
        List<S> list = new ArrayList<S>();
        for (T resource : byId.values()) {
            if (type.isInstance(resource)) {
                list.add(type.cast(resource));
            }
        }
        return list;
    }

    /** The resource with that id, or null. */
    public synchronized T get(String id) {
        return byId.get(id);
    }
}
