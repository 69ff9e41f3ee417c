// Stand-in for the maker's platform (authorization): a role, with its privileges, display name and description.
package com.ralnoro.svcs.authorization.client;

import com.ralnoro.svcs.stubs.NamedAuthority;

import java.util.HashSet;
import java.util.Set;

public class Role extends NamedAuthority {

    /** The object type that roles are known by (the owner of their labels). */
    public static final long OBJECT_TYPE = 4602;

    private Set<Privilege> privileges = new HashSet<Privilege>();

    public Role(String name) {
        super(name, OBJECT_TYPE);
    }

    /** The privileges of the role, a set that may be changed in place. */
    public Set<Privilege> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(Set<Privilege> privileges) {
        this.privileges = new HashSet<Privilege>(privileges);
    }
}
