package com.ralnoro.svcs.web.data.authorization;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The user or group an access control is given to; no type means a user.
 */
@XmlRootElement(name = "principal")
public class PrincipalData {

	public String name;

	/**
	 * Left null when not given, which the class comment takes to mean a user.
	 */
	public PrincipalType type;

	public PrincipalData() {
	}
}
