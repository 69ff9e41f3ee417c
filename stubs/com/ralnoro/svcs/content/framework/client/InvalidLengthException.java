// Stand-in for the maker's platform (content framework): thrown for a name of the wrong length.
package com.ralnoro.svcs.content.framework.client;

public class InvalidLengthException extends ValidationException {

    private final int minLength;
    private final int maxLength;

    public InvalidLengthException(String message, int minLength, int maxLength) {
        super(message);
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
