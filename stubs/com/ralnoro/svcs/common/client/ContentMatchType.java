// Stand-in for the maker's platform (services common client): how a name filter matches.
package com.ralnoro.svcs.common.client;

public enum ContentMatchType {
    MATCH_CONTAINS,
    MATCH_EQUALS,
    MATCH_STARTSWITH
}
