package com.ralnoro.svcs.web.data;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * REST form of an object identity: the object's type id and id.
 */
@XmlRootElement(name = "objectIdentity")
public class ObjectIdentityData {

	/**
	 * JAXB and Jackson bind these public fields directly; absent ones stay null and 0.
	 */
	public String objectId;

	public long objectTypeId;

	public ObjectIdentityData() {
	}
}
