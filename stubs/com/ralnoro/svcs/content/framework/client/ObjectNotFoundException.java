// Stand-in for the maker's platform (content framework): thrown for an object that is not there.
package com.ralnoro.svcs.content.framework.client;

public class ObjectNotFoundException extends RuntimeException {

    public ObjectNotFoundException(String message) {
        super(message);
    }

    public ObjectNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
