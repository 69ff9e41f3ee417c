/*
 * Exposes an Identity's id and display name as XML elements by delegating every getter and setter
 * to the wrapped object, which subclasses share through the protected field; a null Identity
 * passed in makes these accessors throw NullPointerException.
 */
package com.ralnoro.svcs.web.data.identity.info;

import com.ralnoro.svcs.identity.client.Identity;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "identity")
public class IdentityData {
	protected Identity identity;

	public IdentityData() {
		identity = new Identity();
	}

	public IdentityData(Identity identity) {
		this.identity = identity;
	}

	@XmlElement
	public String getDisplayName() {
		return identity.getDisplayName();
	}

	@XmlElement
	public String getId() {
		return identity.getId();
	}

	public void setDisplayName(String displayName) {
		identity.setDisplayName(displayName);
	}

	public void setId(String id) {
		identity.setId(id);
	}

}
