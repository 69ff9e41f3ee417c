package com.ralnoro.svcs.web.data.relationships;

import com.ralnoro.svcs.content.relationship.client.ResourceAttribute;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class ResourceAttributes {

	List<ResourceAttributeData> resourceAttributes;

	public ResourceAttributes() {

	}

	/**
	 * The field is always null here, so a new list is always made. The attributes argument must
	 * not be null.
	 */
	public ResourceAttributes(List<ResourceAttribute> attributes) {

		if (resourceAttributes == null) {
			resourceAttributes = new ArrayList<ResourceAttributeData>();
		}
		for (ResourceAttribute attribute : attributes) {
			resourceAttributes.add(new ResourceAttributeData(attribute));
		}
	}

	/**
	 * <p>Returns the list of resource attributes.</p>
	 * <p>This is a list of {Name, Value} entries, where Name is the name of
	 * an attribute, and Value is the string value of the attribute.</p>
	 * 
	 */
	@XmlElement(name = "property")
	public List<ResourceAttributeData> getResourceAttributes() {
		// Created lazily so that unmarshalling and empty instances always get a list.
		if (resourceAttributes == null) {
			resourceAttributes = new ArrayList<ResourceAttributeData>();
		}
		return resourceAttributes;
	}

}
