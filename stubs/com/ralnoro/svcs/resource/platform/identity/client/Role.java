// Stand-in for the maker's platform (identities): a role (type 148); a list that is null was not loaded.
package com.ralnoro.svcs.resource.platform.identity.client;

import java.util.List;

public class Role extends Identity {

    private List<Identity> members;
    private List<Role> contributingRoles;

    public Role() {
        setObjectType(IdentityService.ROLE);
    }

    public List<Identity> getMembers() {
        return members;
    }

    public void setMembers(List<Identity> members) {
        this.members = members;
    }

    public List<Role> getContributingRoles() {
        return contributingRoles;
    }

    public void setContributingRoles(List<Role> contributingRoles) {
        this.contributingRoles = contributingRoles;
    }
}
