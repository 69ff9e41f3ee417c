/*
 * Collects users as user elements, wrapping each User in a new UserData.
 */
package com.ralnoro.svcs.web.data.identity.info;

import com.ralnoro.svcs.identity.client.User;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Users {

	/**
	 * Membership uses wrapper identity, as UserData defines no equals or hashCode, so the same
	 * User added twice gives two entries.
	 */
	Set<UserData> data = new HashSet<UserData>();

	public Users() {
	}

	public Users(Set<User> users) {
		for (User user : users) {
			data.add(new UserData(user));
		}
	}

	@XmlElement(name = "user")
	public Set<UserData> getUsers() {
		return data;
	}

	public void setUsers(Set<UserData> users) {
		this.data = users;
	}

	public void addUser(User user) {
		data.add(new UserData(user));
	}

}
