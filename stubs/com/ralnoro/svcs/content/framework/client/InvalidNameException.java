// Stand-in for the maker's platform (content framework): thrown for a name with characters it may not have.
package com.ralnoro.svcs.content.framework.client;

public class InvalidNameException extends ValidationException {

    private final char[] illegalChars;
    private final boolean leadingTrailingSpaces;

    public InvalidNameException(String message, char[] illegalChars, boolean leadingTrailingSpaces) {
        super(message);
        this.illegalChars = illegalChars;
        this.leadingTrailingSpaces = leadingTrailingSpaces;
    }

    public char[] getIllegalChars() {
        return illegalChars;
    }

    public boolean containsLeadingTrailingSpaces() {
        return leadingTrailingSpaces;
    }
}
