// Stand-in for the maker's platform (authorization): the roles assigned to each principal, held in memory.
package com.ralnoro.svcs.authorization.client;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class AuthorityAssignmentService {

    private final RoleService roleService;
    private final Map<AuthorizationPrincipal, Set<String>> assigned = new HashMap<AuthorizationPrincipal, Set<String>>();

    public AuthorityAssignmentService(RoleService roleService) {
        this.roleService = roleService;
    }

    /** The roles assigned to the principal; none for a principal never seen. */
    public synchronized Set<Authority> getAuthoritiesForPrincipal(AuthorizationPrincipal principal) {
        Set<Authority> authorities = new LinkedHashSet<Authority>();
        for (String roleName : assigned.getOrDefault(principal, new LinkedHashSet<String>())) {
            authorities.add(roleService.getRoleByName(roleName));
        }
        return authorities;
    }

    /** Assigns an existing role to the principal; an unknown role gives IllegalArgumentException. */
    public synchronized void assignRole(AuthorizationPrincipal principal, String roleName) {
        if (roleService.getRoleByName(roleName) == null) {
            throw new IllegalArgumentException("No role " + roleName);
        }
        assigned.computeIfAbsent(principal, key -> new LinkedHashSet<String>()).add(roleName);
    }
}
