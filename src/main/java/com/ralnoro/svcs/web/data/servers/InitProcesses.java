/*
 * Root element wrapping a collection of InitProcessData, each marshalled as an initprocess
 * element.
 */
package com.ralnoro.svcs.web.data.servers;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="initProcesses")
public class InitProcesses {
	
	Collection<InitProcessData> initProcesses;

	/**
	 * Default constructor for Jersey
	 */
	public InitProcesses() {
		initProcesses = new ArrayList<>();
	}
	
	/**
	 * Stores the given collection by reference rather than copying it, so the caller and this
	 * wrapper share it.
	 */
	public InitProcesses(Collection<InitProcessData> initProcesses) {
		this.initProcesses = initProcesses;
	}

    @XmlElement(name="initprocess")
	public Collection<InitProcessData> getInitProcesses() {
		return initProcesses;
	}
}
