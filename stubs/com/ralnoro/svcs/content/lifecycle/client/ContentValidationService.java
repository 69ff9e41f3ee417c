// Stand-in for the maker's platform (content lifecycle): checks a proposed name against the shared content store.
package com.ralnoro.svcs.content.lifecycle.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.InvalidLengthException;
import com.ralnoro.svcs.content.framework.client.InvalidNameException;
import com.ralnoro.svcs.content.framework.client.InvalidParentException;
import com.ralnoro.svcs.content.framework.client.NameInUseException;
import com.ralnoro.svcs.content.objecttype.client.ObjectType;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeService;
import com.ralnoro.svcs.stubs.ContentStore;

import org.springframework.stereotype.Component;

@Component
public class ContentValidationService {

    private static final int MAX_LENGTH = 60;
    private static final String ILLEGAL_CHARS = "/\\";

    private final ContentStore store;
    private final ObjectTypeService types;

    public ContentValidationService(ContentStore store, ObjectTypeService types) {
        this.store = store;
        this.types = types;
    }

    /**
     * True when an object of that type may be named so in that parent (null for none); false for a
     * type that is not registered.
     */
    public boolean canCreate(String name, long objectTypeId, ObjectIdentity parent) {
        if (name.isEmpty() || name.length() > MAX_LENGTH) {
            throw new InvalidLengthException("A name has 1 to " + MAX_LENGTH + " characters", 1, MAX_LENGTH);
        }
        StringBuilder illegal = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (ILLEGAL_CHARS.indexOf(c) >= 0 && illegal.indexOf(String.valueOf(c)) < 0) {
                illegal.append(c);
            }
        }
        boolean spaces = !name.trim().equals(name);
        if (illegal.length() > 0 || spaces) {
            throw new InvalidNameException("The name " + name + " is not allowed", illegal.toString().toCharArray(), spaces);
        }
        if (parent != null) {
            ObjectType parentType = types.getTypeById(parent.getObjectType());
            if (store.get(parent) == null || parentType == null || !parentType.isContainer()) {
                throw new InvalidParentException("No container " + parent);
            }
            if (store.childNamed(parent, name) != null) {
                throw new NameInUseException("The name " + name + " is in use in " + parent);
            }
        }
        return types.getTypeById(objectTypeId) != null;
    }
}
