// Stand-in for the maker's platform (authorization): the principal of a signed-in user.
package com.ralnoro.svcs.authorization.client;

import java.security.Principal;

public final class PrincipalResolver {

    private PrincipalResolver() {
    }

    /** The user named by the principal of an Authentication (a Principal, or the user name). */
    public static AuthorizationPrincipal authorizationPrincipalForPrincipalObject(Object principal) {
        if (principal == null) {
            throw new IllegalArgumentException("No principal");
        }
        String name = principal instanceof Principal ? ((Principal) principal).getName() : principal.toString();
        return new AuthorizationPrincipal(name);
    }
}
