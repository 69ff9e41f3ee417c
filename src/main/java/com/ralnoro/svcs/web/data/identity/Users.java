/*
 * Wraps UserData items as user elements under a users root; the no-arg form starts empty, the
 * other keeps the caller's collection as is.
 */
package com.ralnoro.svcs.web.data.identity;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "users")
public class Users {
	Collection<UserData> users;

	public Users() {
		users = new ArrayList<UserData>();
	}

	public Users(Collection<UserData> users) {
		this.users = users;
	}

	@XmlElement(name = "user")
	public Collection<UserData> getUsers() {
		return users;
	}
}
