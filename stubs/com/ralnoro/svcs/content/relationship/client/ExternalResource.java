// Stand-in for the maker's platform (relationships): a graph node that also names an object outside the repository.
package com.ralnoro.svcs.content.relationship.client;

public class ExternalResource extends Resource {

    private final String externalId;

    public ExternalResource(String label, long objectType, String externalId) {
        super(label, objectType, null);
        this.externalId = externalId;
    }

    public String getExternalId() {
        return externalId;
    }
}
