// Stand-in for the maker's platform (access-control lists): what one principal may do with an object.
package com.ralnoro.svcs.authorization.acl.client;

import com.ralnoro.svcs.authorization.client.AuthorizationPrincipal;

public class AccessControlEntry {

    public enum PermissionValue {
        GRANTED, DENIED, UNSET
    }

    private final AuthorizationPrincipal principal;
    private final PermissionValue read;
    private final PermissionValue write;
    private final PermissionValue administer;
    private final PermissionValue delete;
    private final PermissionValue create;

    public AccessControlEntry(AuthorizationPrincipal principal, PermissionValue read, PermissionValue write,
            PermissionValue administer, PermissionValue delete, PermissionValue create) {
        this.principal = principal;
        this.read = read;
        this.write = write;
        this.administer = administer;
        this.delete = delete;
        this.create = create;
    }

    public AuthorizationPrincipal getPrincipal() {
        return principal;
    }

    public PermissionValue getReadPermission() {
        return read;
    }

    public PermissionValue getWritePermission() {
        return write;
    }

    public PermissionValue getAdministrationPermission() {
        return administer;
    }

    public PermissionValue getDeletePermission() {
        return delete;
    }

    public PermissionValue getCreatePermission() {
        return create;
    }
}
