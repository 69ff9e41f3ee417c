/*
 * Marshals a collection of LoginData as a logins element with one login child per entry. The
 * second constructor keeps the caller's collection by reference.
 */
package com.ralnoro.svcs.web.data.identity;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "logins")
public class Logins {

	Collection<LoginData> logins;

	public Logins() {
		logins = new ArrayList<>();
	}

	public Logins(Collection<LoginData> logins) {
		this.logins = logins;
	}

	@XmlElement(name = "login")
	public Collection<LoginData> getLogins() {
		return logins;
	}
}
