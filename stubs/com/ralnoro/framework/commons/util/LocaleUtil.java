// Stand-in for the maker's platform (framework commons): reads locales written as en_US.
package com.ralnoro.framework.commons.util;

import java.util.Locale;

public final class LocaleUtil {

    private LocaleUtil() {
    }

    /** The locale that Locale.toString() wrote (en_US, also en-US), or null for none. */
    public static Locale getLocaleFromString(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.trim().split("[_-]", 3);
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }
}
