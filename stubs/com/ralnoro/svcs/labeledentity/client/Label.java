// Stand-in for the maker's platform (labeled entities): a text in one locale.
package com.ralnoro.svcs.labeledentity.client;

import java.util.Locale;

public class Label {

    private Locale locale;
    private String value;

    public Label() {
    }

    public Label(Locale locale, String value) {
        this.locale = locale;
        this.value = value;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getValue() {
        return value;
    }
}
