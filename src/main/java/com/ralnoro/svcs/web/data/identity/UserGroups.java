/*
 * Wraps UserGroupData items as usergroup elements under a usergroups root; the no-arg constructor
 * starts with an empty list for unmarshalling, the other stores the given collection itself
 * without copying.
 */
package com.ralnoro.svcs.web.data.identity;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "usergroups")
public class UserGroups {

	Collection<UserGroupData> usergroups;

	public UserGroups() {
		usergroups = new ArrayList<UserGroupData>();
	}

	public UserGroups(Collection<UserGroupData> usergroups) {
		this.usergroups = usergroups;
	}

	@XmlElement(name = "usergroup")
	public Collection<UserGroupData> getUserGroups() {
		return usergroups;
	}

}
