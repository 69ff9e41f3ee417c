// Stand-in for the maker's platform (content repository): the one in-memory store behind every content service.
package com.ralnoro.svcs.stubs;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.folder.client.Folder;
import com.ralnoro.svcs.content.framework.client.ContainerNotEmptyException;
import com.ralnoro.svcs.content.framework.client.ContentComponent;
import com.ralnoro.svcs.content.framework.client.ContentNode;
import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.framework.client.ValidationException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * Content objects keyed by their identity (object type id + id), each with the identity of its parent.
 * It starts with the root folder (type 29, id "root", path "/").
 */
@Component
public class ContentStore {

    public static final ObjectIdentity ROOT = new ObjectIdentity(29, "root");

    private final Map<ObjectIdentity, ContentComponent> objects = new LinkedHashMap<ObjectIdentity, ContentComponent>();
    private final Map<ObjectIdentity, ObjectIdentity> parents = new LinkedHashMap<ObjectIdentity, ObjectIdentity>();
    private final Set<Long> types = new HashSet<Long>();

    public ContentStore() {
        Folder root = new Folder();
        root.setId(ROOT.getId());
        root.setObjectType(ROOT.getObjectType());
        root.setObjectTypeName("RootFolder");
        root.setName("root");
        add(root, null);
        root.setPath("/");
    }

    /** The name of the signed-in user, or null. */
    public static String currentUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        return authentication == null ? null : authentication.getName();
    }

    /** A name must have more than blanks and no '/', else ValidationException. */
    public static void checkName(String name) {
        if (name == null || name.trim().isEmpty() || name.contains("/")) {
            throw new ValidationException("Not a valid name: " + name);
        }
    }

    /**
     * Stores a new object under a parent (null for none): gives it a new id if it has none, its
     * creator, dates, internal version 1 and, for a node, its path.
     */
    public synchronized <T extends ContentComponent> T add(T object, ObjectIdentity parent) {
        if (parent != null && !objects.containsKey(parent)) {
            throw new ObjectNotFoundException("No object " + parent);
        }
        if (parent != null && childNamed(parent, object.getName()) != null) {
            throw new ObjectExistsException("An object named " + object.getName() + " exists in " + parent);
        }
        if (object.getId() == null) {
            object.setId(UUID.randomUUID().toString());
        }
        ObjectIdentity identity = new ObjectIdentity(object);
        if (objects.containsKey(identity)) {
            throw new ObjectExistsException("The object " + identity + " exists");
        }
        Date now = new Date();
        object.setCreatedBy(currentUser());
        object.setModifiedBy(currentUser());
        object.setCreationDate(now);
        object.setModifiedDate(now);
        object.setInternalVersion(1);
        objects.put(identity, object);
        parents.put(identity, parent);
        types.add(object.getObjectType());
        setPath(object, parent);
        return object;
    }

    /** The object with that identity, or null. */
    public synchronized ContentComponent get(ObjectIdentity identity) {
        return objects.get(identity);
    }

    /** The object with that identity if it is of that class, or null. */
    public synchronized <T> T get(ObjectIdentity identity, Class<T> type) {
        ContentComponent object = objects.get(identity);
        return type.isInstance(object) ? type.cast(object) : null;
    }

    /** The objects of that class, in the order they were stored. */
    public synchronized <T> List<T> list(Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (ContentComponent object : objects.values()) {
            if (type.isInstance(object)) {
                list.add(type.cast(object));
            }
        }
        return list;
    }

    /** The node with that path and class, or null. */
    public synchronized <T extends ContentNode> T getByPath(String path, Class<T> type) {
        for (T node : list(type)) {
            if (node.getPath().equals(path)) {
                return node;
            }
        }
        return null;
    }

    /** True when the store ever held an object of that type, so that it knows which ids of it exist. */
    public synchronized boolean holdsType(long objectType) {
        return types.contains(objectType);
    }

    /** The identity of the object's parent, or null. */
    public synchronized ObjectIdentity getParent(ObjectIdentity identity) {
        return parents.get(identity);
    }

    /** The objects held by a parent. */
    public synchronized List<ContentComponent> getChildren(ObjectIdentity parent) {
        List<ContentComponent> children = new ArrayList<ContentComponent>();
        for (Map.Entry<ObjectIdentity, ObjectIdentity> entry : parents.entrySet()) {
            if (parent.equals(entry.getValue())) {
                children.add(objects.get(entry.getKey()));
            }
        }
        return children;
    }

    /** The object that a parent holds under that name, or null. */
    public synchronized ContentComponent childNamed(ObjectIdentity parent, String name) {
        for (ContentComponent child : getChildren(parent)) {
            if (child.getName() != null && child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    /** Gives an object a new name, unless a sibling has it; the paths below follow. */
    public synchronized void rename(ObjectIdentity identity, String name) {
        ContentComponent object = objects.get(identity);
        if (object == null) {
            throw new ObjectNotFoundException("No object " + identity);
        }
        ObjectIdentity parent = parents.get(identity);
        ContentComponent sibling = parent == null ? null : childNamed(parent, name);
        if (sibling != null && sibling != object) {
            throw new ObjectExistsException("An object named " + name + " exists in " + parent);
        }
        object.setName(name);
        touch(object);
        setPath(object, parent);
    }

    /** Marks an object as modified now by the signed-in user, one internal version on. */
    public synchronized void touch(ContentComponent object) {
        object.setModifiedBy(currentUser());
        object.setModifiedDate(new Date());
        object.setInternalVersion(object.getInternalVersion() + 1);
    }

    /** Removes an object that holds no other. */
    public synchronized ContentComponent remove(ObjectIdentity identity) {
        if (!objects.containsKey(identity)) {
            throw new ObjectNotFoundException("No object " + identity);
        }
        if (!getChildren(identity).isEmpty()) {
            throw new ContainerNotEmptyException("The object " + identity + " is not empty");
        }
        parents.remove(identity);
        return objects.remove(identity);
    }

    private void setPath(ContentComponent object, ObjectIdentity parent) {
        if (!(object instanceof ContentNode)) {
            return;
        }
        ContentComponent holder = parent == null ? null : objects.get(parent);
        String base = holder instanceof ContentNode ? ((ContentNode) holder).getPath() : "";
        ((ContentNode) object).setPath((base.endsWith("/") ? base : base + "/") + object.getName());
        for (ContentComponent child : getChildren(new ObjectIdentity(object))) {
            setPath(child, new ObjectIdentity(object));
        }
    }
}
