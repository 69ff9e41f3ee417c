// Stand-in for the maker's platform (authorization): a privilege, with its display name and description.
package com.ralnoro.svcs.authorization.client;

import com.ralnoro.svcs.stubs.NamedAuthority;

public class Privilege extends NamedAuthority {

    /** The object type that privileges are known by (the owner of their labels). */
    public static final long OBJECT_TYPE = 4601;

    public Privilege(String name) {
        super(name, OBJECT_TYPE);
    }
}
