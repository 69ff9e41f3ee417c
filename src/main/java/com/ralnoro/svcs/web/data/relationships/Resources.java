package com.ralnoro.svcs.web.data.relationships;

import com.ralnoro.svcs.content.relationship.client.Resource;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Class for resource end point - used when retrieving the information
 * for all resources.
 */
@XmlRootElement
public class Resources {
	
	List<ResourceData> resources;
	
	/**
	 * Default constructor for JAX-RS
	 */
	public Resources() {
		// An empty list, so a default-built object marshals with no resource elements rather than
		// failing on null.
		resources = new ArrayList<ResourceData>();
	}

	/**
	 * Constructor with a list of Resources
	 * @param resources
	 */
	public Resources(List<Resource> resources) {
		this.resources = new ArrayList<ResourceData>();
		// Each Resource is wrapped in input order. A null list throws NullPointerException, and an
		// empty one gives an empty result.
		for (Resource resource : resources) {
			this.resources.add(new ResourceData(resource));
		}
	}
	
	@XmlElement(name="resource")
	public List<ResourceData> getResources() {
		// The live list is returned, so changes made through it show in the marshalled output.
		return this.resources;
	}
	
}
