/*
 * Wraps a relationship for XML and JSON while keeping a live relationship object in step with what
 * gets set. Setters write into that object as well as into the wrapper fields, so the object
 * returned at the end holds the incoming resource, direction, type and attributes. The getters for
 * resource, type and direction read from that object, not from the wrapper fields.
 */
package com.ralnoro.svcs.web.data.relationships;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.svcs.content.relationship.client.Relationship;
import com.ralnoro.svcs.content.relationship.client.RelationshipDirection;
import com.ralnoro.svcs.content.relationship.client.Resource;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fixes the order of the child elements when written out.
 */
@XmlType(name = "", propOrder = { "relationshipType", "direction", "resource", "relationshipAttributes" })
public class RelationshipData {

    // The relationship object that setters update and that is handed back to callers.
    protected Relationship rn;

    // Attribute wrapper that is returned as it is; it stays null after the no-argument constructor
    // until set.
    protected RelationshipAttributes relationshipAttributes;

    protected ResourceData resource;


    // Starts with an empty relationship for unmarshalling to fill.
    public RelationshipData() {
        rn = new Relationship();
    }

    public RelationshipData(Relationship relationship) {
        rn = relationship;
        // Wraps the attribute list and the resource from the given relationship.
        relationshipAttributes = new RelationshipAttributes(relationship.getAttributeMap());
        resource = new ResourceData(relationship.getResource());
    }

    @XmlElement(name = "resource", required = true)
    public ResourceData getResource() {
        // Built fresh from the relationship object on each call, so it shows the latest resource
        // set.
        return new ResourceData(rn.getResource());
    }

    @XmlElement
    public String getRelationshipType() {
        return rn.getRelationshipType();
    }

    @XmlElement
    public String getDirection() {
        return rn.getDirection().toString();
    }

    // Hidden from JSON so that JSON binding picks the ResourceData overload below.
    @JsonIgnore
    public void setResource(Resource resource) {
        rn.setResource(resource);
        this.resource = new ResourceData(resource);
    }

    // JSON binding uses this overload; it converts the data to a resource and stores both forms.
    @JsonProperty("resource")
    public void setResource(ResourceData resourceData) {
        rn.setResource(resourceData.toResource());
        this.resource = resourceData;
    }

    @JsonIgnore
    public void setDirection(RelationshipDirection direction) {
        rn.setDirection(direction);
    }

    // Matches on the text of each direction constant. Text that matches none leaves the direction
    // unchanged, and null throws NullPointerException.
    @JsonProperty("direction")
    public void setDirection(String direction) {
        if (direction.equals((RelationshipDirection.TO).toString())) {
            rn.setDirection(RelationshipDirection.TO);
        } else if (direction.equals((RelationshipDirection.FROM).toString())) {
            rn.setDirection(RelationshipDirection.FROM);

        } else if (direction.equals((RelationshipDirection.BOTH).toString())) {
            rn.setDirection(RelationshipDirection.BOTH);
        }
    }

    public void setRelationshipType(String relationshipType) {
        rn.setRelationshipType(relationshipType);
    }

    /**
     * <p>Returns the attributes of the relationship.</p>
     *
     * @return the relationship attributes
     */
    @XmlElement(name = "properties")
    public RelationshipAttributes getRelationshipAttributes() {
        return relationshipAttributes;
    }

    // Null is ignored. Otherwise every name/value pair is written into the relationship, after the
    // wrapper is stored.
    public void setRelationshipAttributes(RelationshipAttributes relationshipAttributes) {
        if (relationshipAttributes != null) {
            this.relationshipAttributes = relationshipAttributes;

        	List<RelationshipAttributeData> attrL = relationshipAttributes.getAttributes();
            for (RelationshipAttributeData attrData : attrL) {
                rn.setAttribute(attrData.getName(),attrData.getValue());
            }
		}
	}
	
	// Returns the live relationship object, not a copy.
	public Relationship toRelationshipNode(){
		return rn;
	}
}
