// Stand-in for the maker's platform (authorization): the roles, held in memory by name.
package com.ralnoro.svcs.authorization.client;

import com.ralnoro.svcs.stubs.AuthorityStore;

import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class RoleService {

    private final AuthorityStore<Role> roles = new AuthorityStore<Role>();

    /** Stores a new role under a new id; a name taken gives IllegalArgumentException. */
    public Role createRole(Role role) {
        return roles.create(role);
    }

    public Role updateRole(Role role) {
        return roles.update(role);
    }

    /** The role with that name, or null. */
    public Role getRoleByName(String name) {
        return roles.get(name);
    }

    public Set<Role> getAllRoles() {
        return roles.all();
    }
}
