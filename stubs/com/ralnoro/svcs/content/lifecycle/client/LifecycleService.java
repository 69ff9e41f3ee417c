// Stand-in for the maker's platform (content lifecycle): renames objects of the shared content store.
package com.ralnoro.svcs.content.lifecycle.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.framework.client.ValidationException;
import com.ralnoro.svcs.stubs.ContentStore;

import org.springframework.stereotype.Component;

@Component
public class LifecycleService {

    private final ContentStore store;

    public LifecycleService(ContentStore store) {
        this.store = store;
    }

    /** Gives an object a new name, unless the name is blank, holds a '/' or a sibling has it. */
    public boolean renameObject(ObjectIdentity identity, String newName)
            throws ObjectNotFoundException, ObjectExistsException, ValidationException {
        if (newName == null || newName.trim().isEmpty() || newName.contains("/")) {
            throw new ValidationException("Not a valid name: " + newName);
        }
        store.rename(identity, newName);
        return true;
    }
}
