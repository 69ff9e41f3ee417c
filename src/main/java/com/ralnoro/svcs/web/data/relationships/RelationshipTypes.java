/*
 * Root element that lists relationship types, each wrapped and written as a "relationshipType"
 * element.
 */
package com.ralnoro.svcs.web.data.relationships;

import com.ralnoro.svcs.content.relationship.client.RelationshipType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class RelationshipTypes {

    List<RelationshipTypeData> types = new ArrayList<RelationshipTypeData>();

    public RelationshipTypes() {
    }

    /**
     * Keeps the input order; an empty input list gives an empty list.
     */
    public RelationshipTypes(List<RelationshipType> types) {
        for (RelationshipType type : types) {
            this.types.add(new RelationshipTypeData(type));
        }
    }

    /**
     * Returns the live list held by this object.
     */
    @XmlElement(name = "relationshipType")
    public List<RelationshipTypeData> getRelationshipTypes() {
        return types;
    }

}
