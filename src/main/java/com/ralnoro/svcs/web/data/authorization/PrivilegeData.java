/*
 * Names a privilege; it adds nothing to AuthorityData but its own XML root element.
 */
package com.ralnoro.svcs.web.data.authorization;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A privilege, with its display name and description.
 */
@XmlRootElement(name = "privilege")
public class PrivilegeData extends AuthorityData {

	public PrivilegeData() {
	}

	/**
	 * Leaves the display name and the description null.
	 */
	public PrivilegeData(String name) {
		this(name, null, null);
	}

	public PrivilegeData(String name, AuthorizationLabels displayName, AuthorizationLabels description) {
		super(name, displayName, description);
	}
}
