// Stand-in for the maker's platform (expression parsing): a filter text that does not parse.
package com.ralnoro.commons.antlr;

public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }
}
