// Stand-in for the maker's platform (relationships): a typed edge from a subject to a related resource.
package com.ralnoro.svcs.content.relationship.client;

import java.util.ArrayList;
import java.util.List;

public class Relationship {

    private String relationshipType;
    private RelationshipDirection direction;
    private Resource resource;
    private final List<RelationshipAttribute> attributeMap = new ArrayList<RelationshipAttribute>();

    public String getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public RelationshipDirection getDirection() {
        return direction;
    }

    public void setDirection(RelationshipDirection direction) {
        this.direction = direction;
    }

    /** The related resource. */
    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    /** The attributes, never null. */
    public List<RelationshipAttribute> getAttributeMap() {
        return attributeMap;
    }

    /** Adds the attribute, or gives the one of that name the value. */
    public void setAttribute(String name, String value) {
        for (RelationshipAttribute attribute : attributeMap) {
            if (attribute.getName().equals(name)) {
                attribute.setValue(value);
                return;
            }
        }
        RelationshipAttribute attribute = new RelationshipAttribute();
        attribute.setName(name);
        attribute.setValue(value);
        attributeMap.add(attribute);
    }
}
