// Stand-in for the maker's platform (object types): the registry of types, with the built-in ones.
package com.ralnoro.svcs.content.objecttype.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/** The types and their UI descriptors, one each; ObjectTypeUIService and ObjectTypeAdminService work on them. */
@Component
public class ObjectTypeService {

    final Map<Long, ObjectType> types = new LinkedHashMap<Long, ObjectType>();
    final Map<Long, ObjectTypeUIDescriptor> descriptors = new LinkedHashMap<Long, ObjectTypeUIDescriptor>();

    public ObjectTypeService() {
        add(new ObjectType(28, "Folder", false, true, true, false));
        add(new ObjectType(29, "RootFolder", false, true, true, true));
        add(new ObjectType(75, "SystemFolder", false, true, true, false));
        add(new ObjectType(79, "JcrFolder", false, true, true, false));
        add(new ObjectType(105, "RepositoryRootFolder", false, true, true, true));
        add(new ObjectType(82, "Document", true, true, false, false));
        add(new ObjectType(159, "ExportPackage", false, true, false, false));
        add(new ObjectType(172, "ContentLog", false, true, false, false));
        add(new ObjectType(31, "Library", false, true, true, false));
        add(new ObjectType(32, "Table", false, true, false, false));
    }

    synchronized void add(ObjectType type) {
        types.put(type.getId(), type);
        descriptors.put(type.getId(), new ObjectTypeUIDescriptor(type.getId()));
    }

    public synchronized List<ObjectType> getAllTypes() {
        return new ArrayList<ObjectType>(types.values());
    }

    /** The type with that id, or null. */
    public synchronized ObjectType getTypeById(long id) {
        return types.get(id);
    }
}
