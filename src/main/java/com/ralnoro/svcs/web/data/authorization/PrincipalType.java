package com.ralnoro.svcs.web.data.authorization;

/**
 * The kind of principal an access control is given to.
 */
public enum PrincipalType {
	/**
	 * Read and written by the constant names USER and GROUP.
	 */
	USER, GROUP
}
