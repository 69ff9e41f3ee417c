// Stand-in for the maker's platform (services common client): makes identities of objects.
package com.ralnoro.svcs.common.client;

import com.ralnoro.svcs.commons.Identifiable;
import com.ralnoro.svcs.commons.ObjectIdentity;

public final class ObjectIdentityUtils {

    private ObjectIdentityUtils() {
    }

    public static ObjectIdentity createObjectIdentity(Identifiable object) {
        return new ObjectIdentity(object);
    }
}
