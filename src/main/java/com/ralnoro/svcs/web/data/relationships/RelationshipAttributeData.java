/*
 * Wraps a relationship attribute as a name/value pair, with the name written as an XML attribute.
 */
package com.ralnoro.svcs.web.data.relationships;

import com.ralnoro.svcs.content.relationship.client.RelationshipAttribute;

import javax.xml.bind.annotation.XmlAttribute;

public class RelationshipAttributeData {

    RelationshipAttribute attribute;

    public RelationshipAttributeData() {
        // Creates an empty attribute so that an unmarshaller can fill it through the setters.
        attribute = new RelationshipAttribute();
    }

    public RelationshipAttributeData(RelationshipAttribute attribute) {
        this.attribute = attribute;
    }

    @XmlAttribute
    public String getName() {
        return attribute.getName();
    }

    /**
     * @return the attribute value
     */
    public String getValue() {
        return attribute.getValue();
    }

    public void setName(String name) {
        attribute.setName(name);
    }

    public void setValue(String value) {
        attribute.setValue(value);
    }

    /**
     * Returns the wrapped object itself, so setter calls made earlier are already in it.
     */
    public RelationshipAttribute toRelationshipAttribute(){
        return attribute;
    }


}
