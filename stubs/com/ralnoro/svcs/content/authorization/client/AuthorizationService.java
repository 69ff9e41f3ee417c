// Stand-in for the maker's platform (content authorization): the signed-in user's permissions on an object.
package com.ralnoro.svcs.content.authorization.client;

import com.ralnoro.svcs.authorization.acl.client.AccessControlEntry;
import com.ralnoro.svcs.authorization.acl.client.AccessControlEntry.PermissionValue;
import com.ralnoro.svcs.authorization.acl.client.AccessControlList;
import com.ralnoro.svcs.authorization.acl.client.AclService;
import com.ralnoro.svcs.authorization.client.AuthorizationPrincipal;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.stubs.ContentStore;

import org.springframework.stereotype.Component;

@Component
public class AuthorizationService {

    private final ContentStore store;
    private final AclService aclService;

    public AuthorizationService(ContentStore store, AclService aclService) {
        this.store = store;
        this.aclService = aclService;
    }

    /**
     * The signed-in user's permissions from the access-control lists of the object and, where
     * their lists are inheritable, of the objects above it: per permission, the nearest entry of
     * the user that grants or denies it decides; one not decided is denied. A signed-in user may
     * do everything with an object that has no list along its chain; a request without a user
     * may do nothing. An object of a type that the content store holds must be there.
     */
    public EffectivePermissions getEffectivePermissions(ObjectIdentity identity) {
        if (store.holdsType(identity.getObjectType()) && store.get(identity) == null) {
            throw new ObjectNotFoundException("No object " + identity);
        }
        String user = ContentStore.currentUser();
        if (user == null) {
            return new EffectivePermissions(false, false, false, false, false);
        }
        AuthorizationPrincipal principal = new AuthorizationPrincipal(user);
        PermissionValue[] decided = new PermissionValue[5];
        boolean listed = false;
        for (ObjectIdentity at = identity; at != null; at = store.getParent(at)) {
            AccessControlList acl = aclService.getAcl(at);
            if (acl == null || (at != identity && !acl.isInheritable())) {
                continue;
            }
            listed = true;
            for (AccessControlEntry ace : acl.getAces()) {
                if (principal.equals(ace.getPrincipal())) {
                    decide(decided, ace.getReadPermission(), ace.getWritePermission(), ace.getDeletePermission(),
                            ace.getCreatePermission(), ace.getAdministrationPermission());
                }
            }
        }
        if (!listed) {
            return new EffectivePermissions(true, true, true, true, true);
        }
        return new EffectivePermissions(decided[0] == PermissionValue.GRANTED, decided[1] == PermissionValue.GRANTED,
                decided[2] == PermissionValue.GRANTED, decided[3] == PermissionValue.GRANTED,
                decided[4] == PermissionValue.GRANTED);
    }

    private static void decide(PermissionValue[] decided, PermissionValue... values) {
        for (int i = 0; i < values.length; i++) {
            if (decided[i] == null || decided[i] == PermissionValue.UNSET) {
                decided[i] = values[i];
            }
        }
    }
}
