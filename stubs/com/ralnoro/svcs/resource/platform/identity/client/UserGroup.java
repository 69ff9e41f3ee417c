// Stand-in for the maker's platform (identities): a user group (type 152); a list that is null was not loaded.
package com.ralnoro.svcs.resource.platform.identity.client;

import com.ralnoro.svcs.resource.platform.resourcebase.client.Login;

import java.util.List;

public class UserGroup extends Identity {

    private List<Login> logins;
    private List<Identity> members;
    private List<Identity> memberships;

    public UserGroup() {
        setObjectType(IdentityService.USER_GROUP);
    }

    public List<Login> getLogins() {
        return logins;
    }

    public void setLogins(List<Login> logins) {
        this.logins = logins;
    }

    public List<Identity> getMembers() {
        return members;
    }

    public void setMembers(List<Identity> members) {
        this.members = members;
    }

    public List<Identity> getMemberships() {
        return memberships;
    }

    public void setMemberships(List<Identity> memberships) {
        this.memberships = memberships;
    }
}
