/*
 * Presents an InitProcess as an initProcess XML element, reading the login, name, role and
 * properties from the wrapped object each time a getter is called. Properties are converted from
 * java.util.Properties to the REST Properties list on every call, and toInitProcess returns the
 * wrapped object itself.
 */
package com.ralnoro.svcs.web.data.servers;

import com.ralnoro.commons.rest.util.Properties;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Login;
import com.ralnoro.svcs.resource.platform.serverdata.client.InitProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="initProcess")
public class InitProcessData {
	
	private static final String INITPROCESS_DATA_VERSION = "1";
	
	InitProcess initProcess;
	
	/**
	 * Default constructor for Jersey
	 */
	public InitProcessData() {
		initProcess = new InitProcess();
	}

	/**
	 * Constructor for converting from contract types
	 * @param initProcess
	 */
	public InitProcessData(InitProcess initProcess) {
		this.initProcess = initProcess;
	}
	
	
	@XmlElement
	public Login getLogin() {
		return this.initProcess.getLogin();
	}
	
	@XmlElement
	public String getName() {
		return this.initProcess.getName();
	}
	
	@XmlElement
	public Properties getProperties() {
		Properties propWrapper = null;
		// Returns null when the process has no properties, so the element is left out; each key
		// and value must be a String for the casts.
		if (this.initProcess.getProperties() != null) {
			List<Properties.Property> propertyList = new ArrayList<>();
			
			
			for ( Map.Entry<Object, Object>nextProp : this.initProcess.getProperties().entrySet()) {
				Properties.Property nextProperty = new Properties.Property((String)nextProp.getKey(), (String)nextProp.getValue());
				propertyList.add(nextProperty);
			}
			propWrapper = new Properties(propertyList);
			
		}
		
		return propWrapper;
	}
	
	@XmlElement
	public String getRole() {
		return this.initProcess.getRole();
	}

	public InitProcess toInitProcess() {
		return this.initProcess;
	}

    /**
     * Fixed at 1, independent of the wrapped process.
     */
    @XmlElement
    public final String getVersion() {
    	return INITPROCESS_DATA_VERSION;
    }
  	
}
