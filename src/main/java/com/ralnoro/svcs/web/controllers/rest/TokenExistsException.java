package com.ralnoro.svcs.web.controllers.rest;

/**
 * {@link Exception} thrown if a token to be saved already exists.
 */
public class TokenExistsException extends Exception {

	/**
	 * Creates a new instance.
	 */
	public TokenExistsException() {
		super();
	}
	
	/**
	 * Creates a new instance.
	 *
	 * @param message Exception message
	 * @param cause Root cause of the exception
	 */
	public TokenExistsException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * Creates a new instance.
	 *
	 * @param message Exception message
	 */
	public TokenExistsException(String message) {
		super(message);
	}
	
	/**
	 * Creates a new instance.
	 *
	 * @param cause Root cause of the exception
	 */
	public TokenExistsException(Throwable cause) {
		super(cause);
	}
	
	
	/**
	 * The exception is checked, so code saving a token must handle or declare it. The fixed value
	 * keeps the serialized identity stable.
	 */
	private static final long serialVersionUID = 1L;

}
