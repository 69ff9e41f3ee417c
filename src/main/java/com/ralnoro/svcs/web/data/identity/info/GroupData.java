/*
 * Binds a Group to a group element through IdentityData's id and display name; the no-arg form
 * wraps an empty Group.
 */
package com.ralnoro.svcs.web.data.identity.info;

import com.ralnoro.svcs.identity.client.Group;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "group")
public class GroupData extends IdentityData {
	public GroupData() {
		super(new Group());
	}

	public GroupData(Group group) {
		super(group);
	}
}
