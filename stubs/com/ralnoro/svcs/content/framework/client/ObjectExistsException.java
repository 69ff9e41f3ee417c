// Stand-in for the maker's platform (content framework): thrown for a name or id already taken.
package com.ralnoro.svcs.content.framework.client;

public class ObjectExistsException extends RuntimeException {

    public ObjectExistsException(String message) {
        super(message);
    }

    public ObjectExistsException(String message, Throwable cause) {
        super(message, cause);
    }
}
