package com.ralnoro.svcs.web.data.relationships;

import com.ralnoro.svcs.content.relationship.client.Relationship;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * Has no root element; it is written nested under "relationships".
 */
public class Relationships {
	List<RelationshipData> nodes = new ArrayList<RelationshipData>();
	
	public Relationships() {
		
	}
	
	/**
	 * A null list yields an empty one.
	 */
	public Relationships(List<Relationship> nodes) {
		if (nodes != null) {
			for (Relationship node : nodes) {
				this.nodes.add(new RelationshipData(node));
			}
		}
	}
	
	/**
	 * <p>Returns the list of child relationship nodes.</p>
	 *
	 * @return the list of child relationship nodes
	 */
	@XmlElement(name="relationship")
	public List<RelationshipData> getRelationshipNodes() {
		return nodes;
	}
}
