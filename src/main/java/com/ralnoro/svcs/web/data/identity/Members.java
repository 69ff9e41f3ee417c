/*
 * Marshals the identities belonging to a role as a members element, one identity child each.
 * RoleData builds it from the role's member list and reads it back in setMembers.
 */
package com.ralnoro.svcs.web.data.identity;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "members")
public class Members {

	Collection<IdentityData> members;

	public Members() {
		members = new ArrayList<>();
	}

	public Members(Collection<IdentityData> members) {
		this.members = members;
	}

	@XmlElement(name = "identity")
	public Collection<IdentityData> getMembers() {
		return members;
	}
}
