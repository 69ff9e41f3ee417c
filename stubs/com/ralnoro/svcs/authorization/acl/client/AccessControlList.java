// Stand-in for the maker's platform (access-control lists): the entries of one object, and whether its children inherit them.
package com.ralnoro.svcs.authorization.acl.client;

import com.ralnoro.svcs.commons.ObjectIdentity;

import java.util.List;

public class AccessControlList {

    private final List<AccessControlEntry> aces;
    private final ObjectIdentity owner;
    private final ObjectIdentity parentAclId;
    private final boolean inheritable;

    public AccessControlList(List<AccessControlEntry> aces, ObjectIdentity owner, ObjectIdentity parentAclId,
            boolean inheritable) {
        this.aces = aces;
        this.owner = owner;
        this.parentAclId = parentAclId;
        this.inheritable = inheritable;
    }

    public List<AccessControlEntry> getAces() {
        return aces;
    }

    public ObjectIdentity getOwner() {
        return owner;
    }

    public ObjectIdentity getParentAclId() {
        return parentAclId;
    }

    /** True when the objects below the object inherit the list. */
    public boolean isInheritable() {
        return inheritable;
    }
}
