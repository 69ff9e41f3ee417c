/*
 * Wraps a resource attribute as a name/value pair, with the name written as an XML attribute.
 */
package com.ralnoro.svcs.web.data.relationships;

import com.ralnoro.svcs.content.relationship.client.ResourceAttribute;

import javax.xml.bind.annotation.XmlAttribute;

public class ResourceAttributeData {

    ResourceAttribute attribute;

    public ResourceAttributeData() {
        // Starts with an empty attribute so that unmarshalling can fill it through the setters.
        attribute = new ResourceAttribute();
    }

    public ResourceAttributeData(ResourceAttribute attribute) {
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
     * Returns the wrapped attribute itself, so earlier setter calls are already in it.
     */
    public ResourceAttribute toResourceAttribute(){
        return attribute;
    }
}
