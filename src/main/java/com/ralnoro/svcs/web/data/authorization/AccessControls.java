package com.ralnoro.svcs.web.data.authorization;

import com.ralnoro.svcs.web.data.ObjectIdentityData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The access-control list of an object: its entries, owner, parent and whether the objects
 * below it inherit it.
 */
@XmlRootElement(name = "accessControls")
public class AccessControls {

	@XmlElement(name = "accessControl")
	public List<AccessControlData> accessControlEntries = new ArrayList<>();

	/**
	 * Owner and parent stay null, and inheritable stays false, unless set.
	 */
	public ObjectIdentityData owner;

	public ObjectIdentityData parent;

	public boolean inheritable;

	public AccessControls() {
	}

	/**
	 * Uses the given list itself in place of the empty default.
	 */
	public AccessControls(List<AccessControlData> accessControlEntries) {
		this.accessControlEntries = accessControlEntries;
	}
}
