/*
 * Root element wrapping a collection of ConnectionData, each marshalled as a connection element.
 */
package com.ralnoro.svcs.web.data.servers;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="connections")
public class Connections {
	
	Collection<ConnectionData> connections;

	/**
	 * Default constructor for Jersey
	 */
	public Connections() {
		connections = new ArrayList<>();
	}
	
	/**
	 * Keeps the caller's collection itself, so later changes to it appear in the output.
	 */
	public Connections(Collection<ConnectionData> connections) {
		this.connections = connections;
	}

    @XmlElement(name="connection")
	public Collection<ConnectionData> getConnections() {
		return connections;
	}
}
