/*
 * Root element wrapping a collection of MachineData, each marshalled as a machine element.
 */
package com.ralnoro.svcs.web.data.servers;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="machines")
public class Machines {
	
	Collection<MachineData> machines;

	/**
	 * Default constructor for Jersey
	 */
	public Machines() {
		machines = new ArrayList<>();
	}
	
	/**
	 * Stores the given collection without copying it, so the caller and this wrapper share one
	 * collection.
	 */
	public Machines(Collection<MachineData> machines) {
		this.machines = machines;
	}

    @XmlElement(name="machine")
	public Collection<MachineData> getMachines() {
		return machines;
	}
}
