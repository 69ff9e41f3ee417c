// Stand-in for the maker's platform (content framework): thrown for an update of a stale version.
package com.ralnoro.svcs.content.framework.client;

public class ObjectModifiedException extends RuntimeException {

    public ObjectModifiedException(String message) {
        super(message);
    }

    public ObjectModifiedException(String message, Throwable cause) {
        super(message, cause);
    }
}
