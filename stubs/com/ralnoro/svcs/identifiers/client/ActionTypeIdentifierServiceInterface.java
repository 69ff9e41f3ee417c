// Stand-in for the maker's platform (identifiers): the registered action types, by name and numeric identifier.
package com.ralnoro.svcs.identifiers.client;

import java.util.List;

public interface ActionTypeIdentifierServiceInterface {

    List<String> getTypeNames();

    long getTypeIdentifier(String typeName);
}
