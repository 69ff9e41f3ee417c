package com.ralnoro.svcs.web.data.identity;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Each entry is written as a repeated "role" element. The no-arg constructor starts with an empty
 * list, not null.
 */
@XmlRootElement(name = "roles")
public class Roles {

	Collection<RoleData> roles;

	public Roles() {
		roles = new ArrayList<>();
	}

	public Roles(Collection<RoleData> roles) {
		this.roles = roles;
	}

	@XmlElement(name = "role")
	public Collection<RoleData> getRoles() {
		return roles;
	}
}
