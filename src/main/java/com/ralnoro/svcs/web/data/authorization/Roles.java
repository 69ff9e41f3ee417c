/*
 * Wraps a list of roles as the XML root roles, with one role element each; the given list is kept,
 * not copied.
 */
package com.ralnoro.svcs.web.data.authorization;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "roles")
public class Roles {

	@XmlElement(name = "role")
	public List<RoleData> roles = new ArrayList<>();

	public Roles() {
	}

	public Roles(List<RoleData> roles) {
		this.roles = roles;
	}
}
