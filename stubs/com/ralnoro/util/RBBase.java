// Stand-in for the maker's platform (utilities): the base of a class that reads a resource bundle beside it.
package com.ralnoro.util;

import java.util.Locale;
import java.util.ResourceBundle;

public abstract class RBBase {

    private final String baseName;

    /** The bundle of that name in the package of the concrete class. */
    protected RBBase(String name) {
        baseName = getClass().getPackage().getName() + "." + name;
    }

    protected String _getStringResource(String key) {
        return _getResources().getString(key);
    }

    protected String _getStringResource(String key, Locale locale) {
        return _getResources(locale).getString(key);
    }

    protected ResourceBundle _getResources() {
        return _getResources(Locale.getDefault());
    }

    protected ResourceBundle _getResources(Locale locale) {
        return ResourceBundle.getBundle(baseName, locale, getClass().getClassLoader());
    }
}
