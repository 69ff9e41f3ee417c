// Stand-in for the maker's platform (object types): the UI descriptors of the registered types.
package com.ralnoro.svcs.content.objecttype.client;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ObjectTypeUIService {

    private final ObjectTypeService registry;

    public ObjectTypeUIService(ObjectTypeService registry) {
        this.registry = registry;
    }

    public List<ObjectTypeUIDescriptor> getAllObjectTypeDescriptors() {
        synchronized (registry) {
            return new ArrayList<ObjectTypeUIDescriptor>(registry.descriptors.values());
        }
    }

    /** The descriptor of that type, or null. */
    public ObjectTypeUIDescriptor getObjectTypeDescriptor(long id) {
        synchronized (registry) {
            return registry.descriptors.get(id);
        }
    }

    /** The descriptor of the type with that name, or null. */
    public ObjectTypeUIDescriptor getObjectTypeDescriptorByName(String name) {
        synchronized (registry) {
            for (ObjectType type : registry.types.values()) {
                if (name != null && name.equals(type.getName())) {
                    return registry.descriptors.get(type.getId());
                }
            }
            return null;
        }
    }
}
