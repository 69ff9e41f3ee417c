/*
 * Holds the outcome of a validation for XML output: the valid flag and the version become
 * attributes, and an error object may go with it.
 */
package com.ralnoro.svcs.web.data.content;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Result of a validation, with an optional error
 */
@XmlRootElement(name = "validation")
public class Validation {
	private boolean valid;
	private int version = 1;
	/**
	 * Stays null until setError is called.
	 */
	private com.ralnoro.commons.rest.util.Error    error;

	@XmlAttribute
	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
	
	public com.ralnoro.commons.rest.util.Error getError() {
		return error;
	}

	public void setError(com.ralnoro.commons.rest.util.Error error) {
		this.error = error;
	}

	@XmlAttribute
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
