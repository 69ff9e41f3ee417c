/*
 * Presents a Machine as a machine XML element on top of the common content-object attributes,
 * adding its memory size and the server components it hosts.
 */
package com.ralnoro.svcs.web.data.servers;

import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.resource.platform.machine.client.Machine;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerComponent;
import com.ralnoro.svcs.web.data.content.ContentObjectAttrData;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="machine")
public class MachineData extends ContentObjectAttrData {

	private static final String MACHINE_DATA_VERSION = "1";
	
	Machine machine;
	
	/**
	 * Default constructor for Jersey
	 */
	public MachineData() {
		this(new Machine());
	}
	
	/**
	 * Constructor for converting from contract types
	 * @param machine
	 */
	public MachineData(Machine machine) {
		super(machine);
		this.machine = machine;
	}
	
	@XmlElement
	public Long getMemorySize() {
		return this.machine.getMemorySize();
	}

	@XmlElement
	public ServerComponents getServers() {
		ServerComponents result = null;
		
		// Null when the machine has no server reference list or target list, so the element is
		// omitted; each component is wrapped with the one-argument ServerComponentData
		// constructor, which takes no doFull flag. The target list must be an ArrayList for the
		// cast.
		ReferenceList<ServerComponent> scRef = this.machine.getServerData();
		if (scRef != null && scRef.getTargetList() != null) {
			ArrayList<ServerComponentData> scDataList = new ArrayList<>();
			ArrayList<ServerComponent> scList = (ArrayList<ServerComponent>) scRef.getTargetList();
			for (ServerComponent sc : scList) {
				scDataList.add(new ServerComponentData(sc));
			}
			
			result = new ServerComponents(scDataList);
		}
		
		return result;
	}

    public final String getVersion() {
    	return MACHINE_DATA_VERSION;
    }
}
