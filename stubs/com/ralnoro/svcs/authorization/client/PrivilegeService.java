// Stand-in for the maker's platform (authorization): the privileges, held in memory by name.
package com.ralnoro.svcs.authorization.client;

import com.ralnoro.svcs.stubs.AuthorityStore;

import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class PrivilegeService {

    private final AuthorityStore<Privilege> privileges = new AuthorityStore<Privilege>();

    /** Stores a new privilege under a new id; a name taken gives IllegalArgumentException. */
    public Privilege createPrivilege(Privilege privilege) {
        return privileges.create(privilege);
    }

    public Privilege updatePrivilege(Privilege privilege) {
        return privileges.update(privilege);
    }

    /** The privilege with that name, or null. */
    public Privilege getPrivilegeByName(String name) {
        return privileges.get(name);
    }

    public Set<Privilege> getAllPrivileges() {
        return privileges.all();
    }
}
