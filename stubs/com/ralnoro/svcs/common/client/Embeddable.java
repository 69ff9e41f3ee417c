// Stand-in for the maker's platform (services common client): an object held inside another.
package com.ralnoro.svcs.common.client;

import com.ralnoro.svcs.commons.ObjectIdentity;

public interface Embeddable {

    /** The identity of the holding object, or null. */
    ObjectIdentity getParentId();
}
