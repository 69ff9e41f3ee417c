/*
 * Wraps a relationship type for output as a "relationshipType" element. Every getter and setter
 * goes straight to the wrapped type, and a self link is built from the type key on each call.
 */
package com.ralnoro.svcs.web.data.relationships;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.content.relationship.client.RelationshipType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "relationshipType")
public class RelationshipTypeData {

    /**
     * Wrapped type; setters change it, and toRelationshipType returns it.
     */
    RelationshipType rt;
    /**
     * Fixed version reported on output.
     */
    private static String _version = "1";

    /**
     * Starts with an empty type so that unmarshalling can fill it through the setters.
     */
    public RelationshipTypeData() {
        rt = new RelationshipType();
	}

    public RelationshipTypeData(RelationshipType relationshipType) {
		rt = relationshipType;
	}
	
	public String getRelationshipType() {
		return rt.getRelationshipType();
	}

	public String getLabel() {
		return rt.getLabel();
	}

	
	public String getName() {
		return rt.getName();
	}

	public String getPartnerLabel() {
		return rt.getPartnerLabel();
	}

	public String getPartnerName() {
		return rt.getPartnerName();
	}
	/**
	 * Named with "get" rather than "is", so the property is read through a get-style accessor.
	 */
	public boolean getDirectional() {
		return rt.isDirectional();
	}

	public void setRelationshipType(String relationshipType) {
		rt.setRelationshipType(relationshipType);
	}

	public void setLabel(String label) {
		rt.setLabel(label);
	}

	public void setName(String name) {
		rt.setName(name);
	}

	public void setPartnerLabel(String partnerLabel) {
		rt.setPartnerLabel(partnerLabel);
	}

	public void setPartnerName(String partnerName) {
		rt.setPartnerName(partnerName);
	}
	public void setDirectional(boolean directional) {
		rt.setDirectional(directional);
	}
    
    @XmlAttribute
    public String getVersion() {
            return _version;
    }
    
    /**
     * Puts the links inside one "links" wrapper element.
     */
    @XmlElementWrapper(name="links")
    @XmlElement(name="link")
    public List<Link> getLinks() {
        List<Link> links = new ArrayList<Link>();
        // For type key "friend" the path is "/relsvc/types/friend".
        links.add(new Link("GET", "self", "/relsvc/types/"+rt.getRelationshipType()));
        return links;
    }
    
    /**
     * Returns the wrapped type itself, including any setter changes.
     */
    public RelationshipType toRelationshipType(){
        return rt;
    }
}
