/*
 * Extends the server data wrapper for a server context, adding the logical servers it holds. Full
 * objects nest those logical servers as data objects. Stubs list them as links instead, on top of
 * the links from getLinkList.
 */
package com.ralnoro.svcs.web.data.servers;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.resource.platform.serverdata.client.LogicalServer;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerContext;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "servercontext")
public class ServerContextData extends ServerBaseData {
	
	private ServerContext serverContext;
	
	public ServerContextData() {
		this(new ServerContext());
	}
	
	public ServerContextData(ServerContext serverContext) {
		super(serverContext);
		this.serverContext = serverContext;
	}
	
	public ServerContextData(ServerContext serverContext, boolean doFull) {
		super(serverContext, doFull);
		this.serverContext = serverContext;
	}
	
	/**
	 * Stubs return null, and a null reference, null list or empty list also yields null. Since
	 * doFull has already been checked, each LogicalServerData is constructed with true.
	 */
	@SuppressWarnings("unchecked")
	@XmlElement
	public LogicalServers getLogicalServers() {
		if (!doFull) {
			return null;
		}
		LogicalServers result = null;
		ReferenceList<LogicalServer> lsRef = serverContext.getLogicalServers();
		if (lsRef != null) {
			ArrayList<LogicalServer> lsList = (ArrayList<LogicalServer>) lsRef.getTargetList();
			if (lsList != null && lsList.size() > 0) {
				ArrayList<LogicalServerData> lsDataList = new ArrayList<LogicalServerData>();
				for (LogicalServer logicalServer : lsList) {
					lsDataList.add(new LogicalServerData(logicalServer, doFull));
				}
				result = new LogicalServers(lsDataList);
			}
		}
		return result;
	}
	
	/**
	 * Appends one logicalServer link per logical server only for a stub, mirroring
	 * getLogicalServers, which returns them only for full objects.
	 */
	@SuppressWarnings("unchecked")
	@XmlElementWrapper(name = "links")
	@XmlElement(name = "link")
	public List<Link> getLinks() {
		List<Link> result = getLinkList();
		
		if (!doFull && serverContext != null) {
			ReferenceList<LogicalServer> lsRef = serverContext.getLogicalServers();
			if (lsRef != null && lsRef.getTargetList() != null && ((ArrayList<LogicalServer>) lsRef.getTargetList()).size() > 0) {
				for (LogicalServer nextLogicalServer : (ArrayList<LogicalServer>) lsRef.getTargetList()) {
					Link lsLink = new Link("GET", "logicalServer", "/content/94/" + ContentRESTUtils.getIdForLink(nextLogicalServer.getId()));
					result.add(lsLink);
				}
			}
		}
		return result;
	}
	
	public ServerContext toServerContext() {
		return this.serverContext;
	}
	
	
}
