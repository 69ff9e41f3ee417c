/*
 * Collects identities as identity elements, wrapping each Identity in a new IdentityData.
 */
package com.ralnoro.svcs.web.data.identity.info;

import com.ralnoro.svcs.identity.client.Identity;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Identities {

	/**
	 * Entries are compared by wrapper identity, since IdentityData does not override equals or
	 * hashCode, so repeated Identity objects are not merged.
	 */
	private Set<IdentityData> data = new HashSet<IdentityData>();

	public Identities() {
	}

	public Identities(Set<Identity> identities) {
		for (Identity identity : identities) {
			data.add(new IdentityData(identity));
		}
	}

	@XmlElement(name = "identity")
	public Set<IdentityData> getIdentities() {
		return data;
	}

	public void setIdentities(Set<IdentityData> identities) {
		this.data = identities;
	}
}
