// Stand-in for the maker's platform (authorization): a user or group that authorities and access controls are given to.
package com.ralnoro.svcs.authorization.client;

import java.util.Objects;

public class AuthorizationPrincipal {

    public enum PrincipalType {
        User, Group
    }

    private final String name;
    private final PrincipalType type;

    /** A user. */
    public AuthorizationPrincipal(String name) {
        this(name, PrincipalType.User);
    }

    public AuthorizationPrincipal(String name, PrincipalType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public PrincipalType getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AuthorizationPrincipal)) {
            return false;
        }
        AuthorizationPrincipal that = (AuthorizationPrincipal) other;
        return Objects.equals(name, that.name) && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }
}
