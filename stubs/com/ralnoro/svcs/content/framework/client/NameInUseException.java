// Stand-in for the maker's platform (content framework): thrown for a name that a sibling already has.
package com.ralnoro.svcs.content.framework.client;

public class NameInUseException extends ValidationException {

    public NameInUseException(String message) {
        super(message);
    }
}
