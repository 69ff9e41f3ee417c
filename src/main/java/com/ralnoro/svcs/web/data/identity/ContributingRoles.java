/*
 * Wraps a collection of RoleData so it marshals as a contributingRoles element with one role child
 * per entry. The no-argument constructor starts empty; the other keeps the given collection by
 * reference.
 */
package com.ralnoro.svcs.web.data.identity;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "contributingRoles")
public class ContributingRoles {

    Collection<RoleData> contributingRoles;

    public ContributingRoles() {
        contributingRoles = new ArrayList<>();
    }

    public ContributingRoles(Collection<RoleData> contributingRoles) {
        this.contributingRoles = contributingRoles;
    }

    @XmlElement(name = "role")
    public Collection<RoleData> getContributingRoles() {
        return contributingRoles;
    }
}
