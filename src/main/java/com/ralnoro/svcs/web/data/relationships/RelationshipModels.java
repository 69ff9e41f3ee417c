/*
 * Root element that lists relationship models, each wrapped and written as a "relationshipModel"
 * element.
 */
package com.ralnoro.svcs.web.data.relationships;

import com.ralnoro.svcs.content.relationship.client.RelationshipModel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class RelationshipModels {

    List<RelationshipModelData> models = new ArrayList<RelationshipModelData>();

    public RelationshipModels() {
    }

    /**
     * Keeps the input order; each model is wrapped, not copied.
     */
    public RelationshipModels(List<RelationshipModel> models) {
        for (RelationshipModel model : models) {
            this.models.add(new RelationshipModelData(model));
        }
    }

    /**
     * Returns the live list, so additions made through it are kept.
     */
    @XmlElement(name = "relationshipModel")
    public List<RelationshipModelData> getRelationshipModels() {
        return models;
    }

}
