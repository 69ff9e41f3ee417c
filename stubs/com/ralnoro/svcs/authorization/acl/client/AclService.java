// Stand-in for the maker's platform (access-control lists): the list of each object, held in memory.
package com.ralnoro.svcs.authorization.acl.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ContentComponent;
import com.ralnoro.svcs.stubs.ContentStore;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class AclService {

    private final ContentStore store;
    private final Map<ObjectIdentity, AccessControlList> acls = new HashMap<ObjectIdentity, AccessControlList>();

    public AclService(ContentStore store) {
        this.store = store;
    }

    /** The list of the object, or null. */
    public synchronized AccessControlList getAcl(ObjectIdentity identity) {
        return acls.get(identity);
    }

    public synchronized boolean aclExists(ObjectIdentity identity) {
        return acls.containsKey(identity);
    }

    /** Stores the first list of an object; one there gives IllegalStateException. */
    public synchronized AccessControlList createAcl(ObjectIdentity identity, AccessControlList acl) {
        if (acls.containsKey(identity)) {
            throw new IllegalStateException("The object " + identity + " has an access-control list");
        }
        acls.put(identity, acl);
        return acl;
    }

    /** Replaces the list of an object; none there gives IllegalStateException. */
    public synchronized AccessControlList updateAcl(ObjectIdentity identity, AccessControlList acl) {
        if (!acls.containsKey(identity)) {
            throw new IllegalStateException("The object " + identity + " has no access-control list");
        }
        acls.put(identity, acl);
        return acl;
    }

    /** Removes the list of the object, if any, and with includeChildren those of the objects below it in the content store. */
    public synchronized void deleteAcl(ObjectIdentity identity, boolean includeChildren) {
        acls.remove(identity);
        if (includeChildren) {
            for (ContentComponent child : store.getChildren(identity)) {
                deleteAcl(new ObjectIdentity(child), true);
            }
        }
    }
}
