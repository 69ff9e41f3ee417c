/*
 * Marshals a collection of IdentityData as a memberships element, one identity child each.
 * UserData fills it from a user's memberships and unpacks it in setMemberships.
 */
package com.ralnoro.svcs.web.data.identity;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "memberships")
public class Memberships {

	Collection<IdentityData> memberships;

	public Memberships() {
		memberships = new ArrayList<>();
	}

	public Memberships(Collection<IdentityData> memberships) {
		this.memberships = memberships;
	}

	@XmlElement(name = "identity")
	public Collection<IdentityData> getMemberships() {
		return memberships;
	}
}
