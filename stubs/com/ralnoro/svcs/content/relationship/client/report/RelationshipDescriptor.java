// Stand-in for the maker's platform (relationship reports): a relationship of a report, to a resource or to null.
package com.ralnoro.svcs.content.relationship.client.report;

import com.ralnoro.svcs.content.relationship.client.RelationshipDirection;

public class RelationshipDescriptor {

    private final String relationshipType;
    private final RelationshipDirection direction;
    private final ResourceDescriptor relatedResource;

    public RelationshipDescriptor(String relationshipType, RelationshipDirection direction, ResourceDescriptor relatedResource) {
        this.relationshipType = relationshipType;
        this.direction = direction;
        this.relatedResource = relatedResource;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public RelationshipDirection getDirection() {
        return direction;
    }

    /** The related resource, or null when it has no content object. */
    public ResourceDescriptor getRelatedResource() {
        return relatedResource;
    }
}
