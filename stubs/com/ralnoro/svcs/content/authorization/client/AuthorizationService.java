// Stand-in for the maker's platform (content authorization): the signed-in user's permissions on an object.
package com.ralnoro.svcs.content.authorization.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.stubs.ContentStore;

import org.springframework.stereotype.Component;

@Component
public class AuthorizationService {

    private final ContentStore store;

    public AuthorizationService(ContentStore store) {
        this.store = store;
    }

    /**
     * A signed-in user may do everything with an object that has no access-control list; a
     * request without a user may do nothing. An object of a type that the content store holds
     * must be there.
     */
    public EffectivePermissions getEffectivePermissions(ObjectIdentity identity) {
        if (store.holdsType(identity.getObjectType()) && store.get(identity) == null) {
            throw new ObjectNotFoundException("No object " + identity);
        }
        boolean signedIn = ContentStore.currentUser() != null;
        return new EffectivePermissions(signedIn, signedIn, signedIn, signedIn, signedIn);
    }
}
