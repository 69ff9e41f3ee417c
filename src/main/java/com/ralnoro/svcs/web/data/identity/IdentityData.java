/*
 * Presents an Identity as content object data under the root element identity, exposing its
 * display name and internal version. RoleData and UserData extend it and share the component
 * stored by the superclass.
 */
package com.ralnoro.svcs.web.data.identity;

import com.ralnoro.svcs.resource.platform.identity.client.Identity;
import com.ralnoro.svcs.web.data.content.ContentObjectData;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "identity")
public class IdentityData extends ContentObjectData {

	public IdentityData() {
		this(new Identity());
	}

	public IdentityData(Identity identity) {
		super(identity);
	}

	public String getDisplayName() {
		return toIdentity().getDisplayName();
	}

	public void setDisplayName(String displayName) {
		toIdentity().setDisplayName(displayName);
	}

	@Override
	public long getInternalVersion() {
		return toIdentity().getInternalVersion();
	}

	public Identity toIdentity() {
		return (Identity) toContentComponent();
	}
}
