/*
 * Unchecked exception carrying a Code that separates authentication failures from authorization
 * failures, readable through getCode.
 */
package com.ralnoro.svcs.web.controllers.rest;

public class UnauthorizedCommentAccessException extends RuntimeException {

	enum Code {
		Authentication, Authorization
	}

	public UnauthorizedCommentAccessException(String msg, Code code) {
		super(msg);
		this.code = code;
	}

	public UnauthorizedCommentAccessException(String msg, Throwable t, Code code) {
		super(msg, t);
		this.code = code;
	}

	public Code getCode() {
		return code;
	}

	/**
	 * Set only by the two constructors.
	 */
	private Code code;
	private static final long serialVersionUID = 1L;

}
