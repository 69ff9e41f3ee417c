// Stand-in for the maker's platform (services commons): a thing known by object type and id.
package com.ralnoro.svcs.commons;

public interface Identifiable {

    String getId();

    long getObjectType();
}
