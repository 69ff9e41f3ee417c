// Stand-in for the maker's platform (content lifecycle): deletes and renames any object of the shared content store.
package com.ralnoro.svcs.content.lifecycle.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.objecttype.client.ObjectType;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeService;
import com.ralnoro.svcs.stubs.ContentStore;

import org.springframework.stereotype.Component;

@Component
public class LifecycleService {

    private final ContentStore store;
    private final ObjectTypeService types;

    public LifecycleService(ContentStore store, ObjectTypeService types) {
        this.store = store;
        this.types = types;
    }

    /** An operation is supported for the registered types that have a lifecycle. */
    public boolean isSupportedOperation(OperationName operation, long objectTypeId) {
        ObjectType type = types.getTypeById(objectTypeId);
        return operation == OperationName.DELETE && type != null && type.isLifecyclable();
    }

    public void deleteObject(ObjectIdentity identity) {
        store.remove(identity);
    }

    /** Gives an object a new name, unless the name is blank, holds a '/' or a sibling has it. */
    public boolean renameObject(ObjectIdentity identity, String newName) {
        ContentStore.checkName(newName);
        store.rename(identity, newName);
        return true;
    }
}
