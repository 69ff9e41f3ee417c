// Stand-in for the maker's platform (content framework): thrown for a parent that cannot hold the object.
package com.ralnoro.svcs.content.framework.client;

public class InvalidParentException extends ValidationException {

    public InvalidParentException(String message) {
        super(message);
    }
}
