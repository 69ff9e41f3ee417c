// Stand-in for the maker's platform (entities): globally unique identifiers.
package com.ralnoro.entities;

import java.util.UUID;

public final class GUID {

    private GUID() {
    }

    public static String newGUID() {
        return UUID.randomUUID().toString();
    }
}
