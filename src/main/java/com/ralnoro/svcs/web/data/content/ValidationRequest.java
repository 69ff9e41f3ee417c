/*
 * Carries an object type together with the properties and relationships to validate. JAXB writes
 * the properties and relationships inside wrapper elements and writes the version as an attribute.
 * Lookup helpers search the lists by name.
 */
package com.ralnoro.svcs.web.data.content;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request to validate an object type with its properties and relationships
 */
@XmlRootElement(name = "validationRequest")
public class ValidationRequest {

    private int version = 1;
    private long objectType;
    private List<ValidationProperty> properties;
    private List<ContentRelationship> relationships;
    
    /**
     * The no-argument constructor starts with empty lists, while the full constructor stores
     * whatever lists it is given, null included.
     */
    public ValidationRequest() {
        relationships = new ArrayList<ContentRelationship>();
        properties = new ArrayList<ValidationProperty>();
    }
    
    public ValidationRequest(long objectType, List<ValidationProperty> properties, List<ContentRelationship> relationships) {
        this.objectType = objectType;
        this.properties =  properties;
        this.relationships = relationships;
    }
    
    public long getObjectType() {
		return objectType;
	}

	public void setObjectType(long objectType) {
		this.objectType = objectType;
	}

	@XmlElementWrapper(name = "relationships")
    @XmlElement(name = "relationship")
    public List<ContentRelationship> getRelationships() {
        return relationships;
    }
    
    /**
     * Returns the first relationship whose rel matches ignoring case, or null if none does;
     * "Parent" matches rel "parent". A null argument throws once the list has an entry.
     */
    public ContentRelationship getRelationship(String rel) {
    	if (relationships != null) {
	    	for (ContentRelationship relationship : relationships) {
	    		if (rel.equalsIgnoreCase(relationship.getRel())) {
	    			return relationship;
	    		}
	    	}
    	}
    	return null;
    }

    public void setRelationships(List<ContentRelationship> relationships) {
        this.relationships = relationships;
    }

    @XmlElementWrapper(name = "properties")
    @XmlElement(name = "property")
    public List<ValidationProperty> getProperties() {
        return properties;
    }
    
    /**
     * The name is compared ignoring case and the type must be the same constant, so a property
     * named "size" with a different type is skipped, and null is returned if nothing fits.
     */
    public ValidationProperty getProperty(String name, ValidationPropertyType type) {
    	if (properties !=null) {
	    	for (ValidationProperty property : properties) {
	    		if (name.equalsIgnoreCase(property.getName()) && type == property.getType()) {
	    			return property;
	    		}
	    	}
    	}
    	return null;
    }

    /**
     * Only the reference is stored, so later changes to the caller's list show through
     * getProperties.
     */
    public void setProperties(List<ValidationProperty> properties) {
        this.properties = properties;
    }

    @XmlAttribute
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
