// Stand-in for the maker's platform (relationships): a subject with its relationships.
package com.ralnoro.svcs.content.relationship.client;

import java.util.ArrayList;
import java.util.List;

public class RelationshipModel {

    private Resource resource;
    private final List<Relationship> relationships = new ArrayList<Relationship>();

    /** The subject. */
    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public List<Relationship> getRelationships() {
        return relationships;
    }

    public void addRelationship(Relationship relationship) {
        relationships.add(relationship);
    }
}
