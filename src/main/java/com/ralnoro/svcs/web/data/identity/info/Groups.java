/*
 * Collects groups as group elements, wrapping each Group in a new GroupData as it is added.
 */
package com.ralnoro.svcs.web.data.identity.info;

import com.ralnoro.svcs.identity.client.Group;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Groups {

	/**
	 * Neither GroupData nor IdentityData overrides equals or hashCode, so the set keeps one entry
	 * per wrapper, and adding the same Group twice stores it twice.
	 */
	private Set<GroupData> data = new HashSet<GroupData>();

	public Groups() {
	}

	public Groups(Set<Group> groups) {
		for (Group group : groups) {
			data.add(new GroupData(group));
		}
	}

	@XmlElement(name = "group")
	public Set<GroupData> getGroups() {
		return data;
	}

	public void setGroups(Set<GroupData> groups) {
		this.data = groups;
	}

	public void addGroup(Group group) {
		data.add(new GroupData(group));
	}

}
