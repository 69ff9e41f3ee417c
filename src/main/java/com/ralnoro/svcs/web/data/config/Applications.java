package com.ralnoro.svcs.web.data.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Class contains a list of all applications and their config
 */

@XmlRootElement
public class Applications {

	/** Variable specifying list of application configs 
	  {@link com.ralnoro.svcs.web.data.config.ApplicationData ApplicationsData}**/
	List<ApplicationData> applications = new ArrayList<ApplicationData>();

	/**
	 * No-argument constructor for JAXB. It starts with an empty, mutable list.
	 */
	public Applications() {}

	public Applications(List<ApplicationData> applications) {
		// The list is kept by reference, not copied. A null list is returned unchanged by
		// getApplications.
		this.applications=applications;		
	}

	/**
	 * @return list of com.ralnoro.svcs.web.data.config.ApplicationData objects
	 */
	@XmlElement(name="application")
	public List<ApplicationData> getApplications() {
		return applications;
	}
}
