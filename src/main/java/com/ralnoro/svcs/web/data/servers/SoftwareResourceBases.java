package com.ralnoro.svcs.web.data.servers;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * Represents a collection of SoftwareResourceBaseData objects.
 *
 */
@XmlRootElement(name="softwareresourcebases")
public class SoftwareResourceBases {

	/**
	 * Holds whatever collection it was given. It can be null when null is passed to the second
	 * constructor.
	 */
	Collection<SoftwareResourceBaseData> softwareResourceBases;
        
	/**
	 * Construct an empty, yet valid SoftwareResourceBases object.
	 */
	public SoftwareResourceBases() {
		softwareResourceBases = new ArrayList<SoftwareResourceBaseData>();
	}
	/**
	 * Constructs a list of SoftwareResourceBaseData objects.
	 * 
	 * @param softwareResourceBases The collection of SoftwareResourceBaseData objects.
	 */
	public SoftwareResourceBases(
	        Collection<SoftwareResourceBaseData> softwareResourceBases) {
		// Keeps the caller's collection itself, so later changes to it show up here.
		this.softwareResourceBases = softwareResourceBases;
	}
	/**
	 * Returns a collection of SoftwareResourceBaseData objects.
	 * 
	 * @return A collection of SoftwareResourceBaseData objects.
	 */
	@XmlElement(name="softwareresourcebase")
	public Collection<SoftwareResourceBaseData> getSoftwareResourceBases() {
		return softwareResourceBases;
	}
}
