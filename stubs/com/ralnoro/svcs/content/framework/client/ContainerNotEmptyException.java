// Stand-in for the maker's platform (content framework): thrown for the delete of a container that holds objects.
package com.ralnoro.svcs.content.framework.client;

public class ContainerNotEmptyException extends RuntimeException {

    public ContainerNotEmptyException(String message) {
        super(message);
    }

    public ContainerNotEmptyException(String message, Throwable cause) {
        super(message, cause);
    }
}
