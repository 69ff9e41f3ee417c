/*
 * Extends the server data wrapper with what a server component adds: its connections, the machines
 * it runs on, and a link to a logical server that uses it. serverComponent and the inherited base
 * field refer to the same object, so the component getters and the inherited ones read one source.
 * getLinks builds on the inherited getLinkList and appends component links. toServerComponent
 * hands the wrapped object back.
 */
package com.ralnoro.svcs.web.data.servers;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.common.client.ChildReferenceList;
import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.resource.platform.machine.client.Machine;
import com.ralnoro.svcs.resource.platform.serverdata.client.LogicalServer;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerComponent;
import com.ralnoro.svcs.resource.platform.software.client.Connection;
import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "serverComponent")
public class ServerComponentData extends ServerBaseData {
	
	ServerComponent serverComponent;

	public ServerComponentData() {
		this(new ServerComponent());
	}

	public ServerComponentData(ServerComponent serverComponent) {
		super(serverComponent);
		this.serverComponent = serverComponent;
	}

	public ServerComponentData(ServerComponent serverComponent, boolean doFull) {
		super(serverComponent, doFull);
		this.serverComponent = serverComponent;
	}
	
	/**
	 * Not gated by doFull. A null reference, null list or empty list gives null, so the element is
	 * omitted; each connection is wrapped by ServerDataUtil.getConnectionData according to its
	 * concrete type.
	 */
	@SuppressWarnings("unchecked")
	@XmlElement
	public Connections getConnections() {
		Connections result = null;
		ChildReferenceList<Connection> connectionRef = serverComponent.getConnections();
		if (connectionRef != null && connectionRef.getTargetList() != null && ((ArrayList<Connection>) connectionRef.getTargetList()).size() > 0) {
			ArrayList<ConnectionData> cdList = new ArrayList<ConnectionData>();
			for (Connection connection : (ArrayList<Connection>) connectionRef.getTargetList()) {
				cdList.add(ServerDataUtil.getConnectionData(connection));
			}
			result = new Connections(cdList);
		}
		return result;
	}

	/**
	 * Stubs return null and get host links instead. For a full object, an empty machine list
	 * yields an empty Machines wrapper, unlike getConnections, which gives null.
	 */
	@XmlElement
	public Machines getMachines() {
		if (!doFull) {
			return null;
		}
		Machines result = null;
		ReferenceList<Machine> machineRef = serverComponent.getMachines();
		if (machineRef != null && machineRef.getTargetList() != null) {
			ArrayList<MachineData> machineDataList = new ArrayList<MachineData>();
			@SuppressWarnings("unchecked")
			ArrayList<Machine> machineList = (ArrayList<Machine>) machineRef.getTargetList();
			for (Machine machine : machineList) {
				machineDataList.add(new MachineData(machine));
			}
			result = new Machines(machineDataList);
		}
		return result;
	}

	/**
	 * Starts from the inherited self and relation links, and stubs then add one host link per
	 * machine. The logical-server link is added whether or not doFull is set, and there is at most
	 * one. With a used-by list holding a ServerContext, then logical servers A and B, only A is
	 * linked.
	 */
	@SuppressWarnings("unchecked")
	@XmlElementWrapper(name = "links")
	@XmlElement(name = "link")
	public List<Link> getLinks() {
		List<Link> result = getLinkList();
		
		if (!doFull) {
			ReferenceList<Machine> machineRef = serverComponent.getMachines();
			if (machineRef != null && machineRef.getTargetList() != null && ((ArrayList<Machine>) machineRef.getTargetList()).size() > 0) {
				for (Machine nextMachine : (ArrayList<Machine>) machineRef.getTargetList()) {
					Link machineLink = new Link("GET", "host", "/content/50/" + ContentRESTUtils.getIdForLink(nextMachine.getId()));
					result.add(machineLink);
				}
			}
		}
		
		if (serverComponent != null) {
			LogicalServer logicalServer = null;
			ReferenceList<SoftwareResourceBase> usedRef = serverComponent.getUsedByServers();
			if (usedRef != null && usedRef.getTargetList() != null) {
				// the first logical server among the users gets linked
				for (SoftwareResourceBase nextResource : (ArrayList<SoftwareResourceBase>) usedRef.getTargetList()) {
					if (nextResource instanceof LogicalServer) {
						logicalServer = (LogicalServer) nextResource;
						break;
					}
				}
			}
			if (logicalServer != null) {
				Link lsLink = new Link("GET", "logicalServer", "/content/94/" + ContentRESTUtils.getIdForLink(logicalServer.getId()));
				result.add(lsLink);
			}
		}
		
		return result;
	}
	
	public ServerComponent toServerComponent() {
		return this.serverComponent;
	}
}
