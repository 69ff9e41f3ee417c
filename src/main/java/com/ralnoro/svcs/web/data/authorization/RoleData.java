package com.ralnoro.svcs.web.data.authorization;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A role, with its display name, description and privileges (embedded, or as links).
 */
@XmlRootElement(name = "role")
public class RoleData extends AuthorityData {

	/**
	 * Null unless set; the name-only constructors leave it that way.
	 */
	public Privileges privileges;

	public RoleData() {
	}

	public RoleData(String name) {
		this(name, null, null);
	}

	public RoleData(String name, AuthorizationLabels displayName, AuthorizationLabels description) {
		super(name, displayName, description);
	}
}
