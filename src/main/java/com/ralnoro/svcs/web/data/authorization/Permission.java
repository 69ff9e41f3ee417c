package com.ralnoro.svcs.web.data.authorization;

/**
 * Whether a permission of an access control is granted, denied or not set.
 */
public enum Permission {
	/**
	 * UNSET is the default of every permission in AccessControlData and is distinct from DENIED.
	 */
	GRANTED, DENIED, UNSET
}
