/*
 * Presents a Role under the root element role, adding its member identities and contributing roles
 * to the identity fields inherited from IdentityData. Getters wrap the Role's lists into fresh
 * holder objects on each call, and setters unwrap holders back into new lists on the Role.
 * getLinks adds a fetch link for each of the two lists that is null, so a client learns where to
 * load what the Role did not carry.
 */
package com.ralnoro.svcs.web.data.identity;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.resource.platform.identity.client.Identity;
import com.ralnoro.svcs.resource.platform.identity.client.Role;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "role")
public class RoleData extends IdentityData {

    public RoleData() {
        this(new Role());
    }

    public RoleData(Role role) {
        super(role);
    }

    @XmlElement
    public Members getMembers() {
        // A null member list yields null, so no members element is written; an empty list yields
        // an empty Members. Each member is wrapped as a plain IdentityData whatever its runtime
        // class.
        Members result = null;
        List<Identity> memberList = toRole().getMembers();
        if (memberList != null) {
            ArrayList<IdentityData> identityDataList = new ArrayList<>();
            for (Identity identity : memberList) {
                identityDataList.add(new IdentityData(identity));
            }
            result = new Members(identityDataList);
        }
        return result;
    }

    public void setMembers(Members members) {
        // A null holder or a null collection leaves the Role's members unchanged. Otherwise the
        // list is replaced with the unwrapped identities, in the holder's iteration order.
        Collection<IdentityData> identityDataList = members == null ? null : members.getMembers();
        if (members != null && identityDataList != null) {
            List<Identity> identityList = new ArrayList<>(identityDataList.size());
            for (IdentityData identityData : identityDataList) {
                identityList.add(identityData.toIdentity());
            }
            toRole().setMembers(identityList);
        }
    }

    @XmlElement
    public ContributingRoles getContributingRoles() {
        ContributingRoles result = null;
        List<Role> roleList = toRole().getContributingRoles();
        if (roleList != null) {
            ArrayList<RoleData> roleDataList = new ArrayList<>();
            for (Role role : roleList) {
                roleDataList.add(new RoleData(role));
            }
            result = new ContributingRoles(roleDataList);
        }
        return result;
    }

    public void setContributingRoles(ContributingRoles contributingRoles) {
        // Same rule as setMembers: nothing changes unless both the holder and its collection are
        // non-null.
        Collection<RoleData> roleDataList = contributingRoles == null ? null : contributingRoles.getContributingRoles();
        if (contributingRoles != null && roleDataList != null) {
            List<Role> roleList = new ArrayList<>(roleDataList.size());
            for (RoleData roleData : roleDataList) {
                roleList.add(roleData.toRole());
            }
            toRole().setContributingRoles(roleList);
        }
    }

    @XmlElement(name = "link")
    public List<Link> getLinks() {
        // Result stays null when both lists are loaded, so no link elements appear. Example: with
        // members null and contributing roles set, there is one link, /identity/148/ plus the
        // linked id plus /members.
        List<Link> result = null;
        Link lsLink = null;
        if (toRole() != null) {
            if (toRole().getMembers() == null) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                lsLink = new Link("GET", "members", "/identity/148/" + ContentRESTUtils.getIdForLink(toRole().getId()) + "/members");
                result.add(lsLink);
            }
            if (toRole().getContributingRoles() == null) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                lsLink = new Link("GET", "contributing-roles", "/identity/148/" + ContentRESTUtils.getIdForLink(toRole().getId()) + "/contributing-roles");
                result.add(lsLink);
            }
        }
        return result;
    }

    public Role toRole() {
        return (Role) toContentComponent();
    }
}
