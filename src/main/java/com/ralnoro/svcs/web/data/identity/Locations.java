/*
 * Marshals a collection of LocationData as a locations element with one location child each. The
 * no-argument constructor starts with an empty list; the other keeps the given collection.
 */
package com.ralnoro.svcs.web.data.identity;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "locations")
public class Locations {

	Collection<LocationData> locations;

	public Locations() {
		locations = new ArrayList<>();
	}

	public Locations(Collection<LocationData> locations) {
		this.locations = locations;
	}

	@XmlElement(name = "location")
	public Collection<LocationData> getLocations() {
		return locations;
	}
}
