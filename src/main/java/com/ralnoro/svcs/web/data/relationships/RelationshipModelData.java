/*
 * Wraps a relationship model, a resource together with its relationships, for XML and JSON. It
 * keeps a live model object that setters update, so the model returned at the end reflects what
 * was set. The resource is always read back from the model, and the version is a fixed "1" that
 * incoming data cannot change.
 */
package com.ralnoro.svcs.web.data.relationships;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.svcs.content.relationship.client.Relationship;
import com.ralnoro.svcs.content.relationship.client.RelationshipModel;
import com.ralnoro.svcs.content.relationship.client.Resource;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Writes the resource before the relationships.
 */
@XmlType(name = "", propOrder = { "resource", "relationshipNodes" })
@XmlRootElement(name = "relationshipModel")
public class RelationshipModelData {

    // Model object updated by setters and returned by toRelationshipModel.
    protected RelationshipModel rm;
	
    // Wrapper list for output; it stays null after the no-argument constructor until set.
    protected Relationships relationshipNodes;
	
    protected ResourceData resource;
	
    // Version reported on output; setVersion never changes it.
    private static String _version = "1";

	public RelationshipModelData() {
		rm = new RelationshipModel();
    }

    // Only the relationships are wrapped here; the resource is read from the model on each access.
    public RelationshipModelData(RelationshipModel relationshipModel) {
		rm = relationshipModel;
		relationshipNodes = new Relationships(relationshipModel.getRelationships());
	}

	@XmlElement(name = "resource", required = true)
    public ResourceData getResource() {
		return new ResourceData(rm.getResource());
    }

	/**
	 * <p>Returns the list of child relationship nodes.</p>
	 *
	 * @return the list of child relationship nodes
	 */
	@XmlElement(name="relationships")
	public Relationships getRelationshipNodes() {
		return relationshipNodes;
	}
    
    @XmlAttribute
    public String getVersion() {
            return _version;
    }
    
    // Does nothing, so a version in the input is accepted and ignored.
    @JsonIgnore
    public void setVersion(String version) {}

	// Null is ignored. Otherwise each node's live relationship is passed to the model before the
	// wrapper is stored, and each call passes every node again.
	public void setRelationshipNodes(Relationships relationshipNodes) {
		if (relationshipNodes != null) {
            List<RelationshipData> rnDataL = relationshipNodes.getRelationshipNodes();
            for (RelationshipData rnData : rnDataL) {
                rm.addRelationship(rnData.toRelationshipNode());
            }
            this.relationshipNodes = relationshipNodes;
		}
	}
	
    @JsonIgnore
    public void setResource(Resource resource) {
    	rm.setResource(resource);
		this.resource = new ResourceData(resource);
    }

    @JsonProperty("resource")
    public void setResource(ResourceData resourceData) {
    	rm.setResource(resourceData.toResource());
        this.resource = resourceData;
    }
    
    // Updates only the model; the relationshipNodes wrapper does not get the node.
    public void addRelationshipNode(Relationship node){
        rm.addRelationship(node);
    }

    public RelationshipModel toRelationshipModel(){
        return rm;
    }

}
