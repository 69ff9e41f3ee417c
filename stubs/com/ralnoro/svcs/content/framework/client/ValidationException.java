// Stand-in for the maker's platform (content framework): thrown for an invalid value.
package com.ralnoro.svcs.content.framework.client;

public class ValidationException extends RuntimeException {

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
