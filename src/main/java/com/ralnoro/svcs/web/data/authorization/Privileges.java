/*
 * Wraps a list of privileges as the XML root privileges, with one privilege element each; the
 * no-argument constructor starts empty.
 */
package com.ralnoro.svcs.web.data.authorization;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "privileges")
public class Privileges {

	@XmlElement(name = "privilege")
	public List<PrivilegeData> privileges = new ArrayList<>();

	public Privileges() {
	}

	public Privileges(List<PrivilegeData> privileges) {
		this.privileges = privileges;
	}
}
