package com.ralnoro.svcs.web.data.content;

/**
 * Class which holds all of the error codes
 */

public class ContentErrorCodes {
	/** The error code for validation: 100 */
	public static final int VALIDATION_ERROR = 100;
	/** The error code for invalid name length: 101 **/
    public static final int INVALID_NAME_LENGTH_ERROR = 101;
    /** The error code for invalid name: 102 **/
    public static final int INVALID_NAME_ERROR = 102;
    /** The error code for name in use: 103 **/
    public static final int NAME_IN_USE_ERROR = 103;
    /** The error code for invalid parent: 104 **/
    public static final int INVALID_PARENT_ERROR = 104;
}
