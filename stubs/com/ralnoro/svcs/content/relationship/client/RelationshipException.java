// Stand-in for the maker's platform (relationships): a failure of the relationship services.
package com.ralnoro.svcs.content.relationship.client;

public class RelationshipException extends Exception {

    public RelationshipException(String message) {
        super(message);
    }
}
