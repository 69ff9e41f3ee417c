package com.ralnoro.svcs.web.data.authorization;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * What a principal may do with an object; a permission not given is unset.
 */
@XmlRootElement(name = "accessControl")
public class AccessControlData {

	public PrincipalData principal;

	/**
	 * Every permission starts UNSET, so an entry that names only some permissions leaves the rest
	 * UNSET.
	 */
	public Permission read = Permission.UNSET;

	public Permission write = Permission.UNSET;

	public Permission delete = Permission.UNSET;

	public Permission administer = Permission.UNSET;

	public Permission create = Permission.UNSET;

	public AccessControlData() {
	}
}
