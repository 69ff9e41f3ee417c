// Stand-in for the maker's platform (labeled entities): thrown for an unknown labeled entity.
package com.ralnoro.svcs.labeledentity.client;

public class LabeledEntityNotFoundException extends RuntimeException {

    public LabeledEntityNotFoundException(String message) {
        super(message);
    }
}
