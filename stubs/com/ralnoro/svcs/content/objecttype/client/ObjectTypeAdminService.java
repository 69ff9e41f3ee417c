// Stand-in for the maker's platform (object types): registers and changes types, their labels and icons.
package com.ralnoro.svcs.content.objecttype.client;

import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;

import java.util.Map;
import java.util.Properties;

import org.springframework.stereotype.Component;

@Component
public class ObjectTypeAdminService {

    private final ObjectTypeService registry;
    private final ObjectTypeUIService uiService;

    public ObjectTypeAdminService(ObjectTypeService registry, ObjectTypeUIService uiService) {
        this.registry = registry;
        this.uiService = uiService;
    }

    public void createObjectType(ObjectType type) {
        synchronized (registry) {
            if (registry.types.containsKey(type.getId()) || uiService.getObjectTypeDescriptorByName(type.getName()) != null) {
                throw new ObjectExistsException("The object type " + type.getId() + " " + type.getName() + " exists");
            }
            registry.add(type);
        }
    }

    public void updateObjectType(ObjectType type) {
        synchronized (registry) {
            known(type.getId());
            registry.types.put(type.getId(), type);
        }
    }

    public void setObjectTypeLocalizedNames(long id, Map<String, String> names) {
        Properties properties = new Properties();
        properties.putAll(names);
        synchronized (registry) {
            known(id).setLocalizedNames(properties);
        }
    }

    public void setObjectTypeIcon(long id, byte[] contents, String contentType) {
        synchronized (registry) {
            ObjectTypeUIDescriptor descriptor = known(id);
            descriptor.setIconContents(contents);
            descriptor.setIconContentType(contentType);
        }
    }

    private ObjectTypeUIDescriptor known(long id) {
        ObjectTypeUIDescriptor descriptor = registry.descriptors.get(id);
        if (descriptor == null) {
            throw new ObjectNotFoundException("No object type " + id);
        }
        return descriptor;
    }
}
