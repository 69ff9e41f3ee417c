/*
 * Holds relationship attributes as a list of name/value wrappers, each written as a "property"
 * element.
 */
package com.ralnoro.svcs.web.data.relationships;

import com.ralnoro.svcs.content.relationship.client.RelationshipAttribute;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class RelationshipAttributes {

	List<RelationshipAttributeData> relationshipAttributes;

	public RelationshipAttributes() {

	}

	public RelationshipAttributes(List<RelationshipAttribute> attributes) {

		if (relationshipAttributes == null) {
			relationshipAttributes = new ArrayList<RelationshipAttributeData>();
		}
		// Each source attribute is wrapped, not copied, so later setter calls change the source
		// attribute.
		for (RelationshipAttribute attribute : attributes) {
			relationshipAttributes.add(new RelationshipAttributeData(attribute));
		}

	}

	@XmlElement(name = "property")
	public List<RelationshipAttributeData> getAttributes() {
		// Created on first access so the getter never returns null and callers can add to it.
		if (relationshipAttributes == null) {
			relationshipAttributes = new ArrayList<RelationshipAttributeData>();
		}
		return relationshipAttributes;
	}
}
