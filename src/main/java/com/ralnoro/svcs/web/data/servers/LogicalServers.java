/*
 * Root element wrapping a collection of LogicalServerData, each marshalled as a logicalserver
 * element.
 */
package com.ralnoro.svcs.web.data.servers;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="logicalServers")
public class LogicalServers {
	
	Collection<LogicalServerData> logicalServers;

	/**
	 * Default constructor for Jersey
	 */
	public LogicalServers() {
		logicalServers = new ArrayList<>();
	}
	
	/**
	 * Keeps the supplied collection by reference, so changes made to it before marshalling show up
	 * in the output.
	 */
	public LogicalServers(Collection<LogicalServerData> logicalServers) {
		this.logicalServers = logicalServers;
	}

    @XmlElement(name="logicalserver")
	public Collection<LogicalServerData> getLogicalServers() {
		return logicalServers;
	}
}
