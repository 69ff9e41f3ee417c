/*
 * Presents a LogicalServer as a logicalServer XML element on top of the common server fields of
 * ServerBaseData. Compute tasks and server components are read from the server's reference lists
 * at marshal time and wrapped in their own data types, with components emitted only when the
 * inherited doFull flag is set and then passed on to each ServerComponentData. getLinks extends
 * the inherited link list with GET links to the server context and to each server component.
 */
package com.ralnoro.svcs.web.data.servers;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.common.client.Reference;
import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.framework.client.ContentObject;
import com.ralnoro.svcs.resource.platform.serverdata.client.LogicalServer;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerComponent;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerContext;
import com.ralnoro.svcs.web.data.content.ContentObjectAttrData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="logicalServer")
public class LogicalServerData extends ServerBaseData {	
	
	LogicalServer logicalServer;
	
	/**
	 * Default constructor for Jersey
	 */
	public LogicalServerData() {
		this(new LogicalServer());
	}

	/**
	 * Constructor when retrieved from repository
	 * @param logicalServerInp
	 */
	public LogicalServerData(LogicalServer logicalServerInp) {
		super(logicalServerInp);
		this.logicalServer = logicalServerInp;
	}
	
	/**
	 * Constructor when retrieved from repository
	 * @param logicalServerInp
	 * @param doFull
	 */
	public LogicalServerData(LogicalServer logicalServerInp, boolean doFull) {
		super(logicalServerInp, doFull);
		this.logicalServer = logicalServerInp;
	}
	
	@XmlElementWrapper(name="computeTasks")
    @XmlElement(name="contentObject")
	public List<ContentObjectAttrData> getComputeTasks() {
		ArrayList<ContentObjectAttrData> computeDataList = null;

		ReferenceList<ContentObject> computeRef = this.logicalServer.getComputeTasks();
		// A missing reference list or target list gives null and the wrapper element is omitted;
		// an empty target list gives an empty wrapper. The cast requires the target list to be an
		// ArrayList.
		if (computeRef != null && computeRef.getTargetList() != null) {
			computeDataList = new ArrayList<>();
			ArrayList<ContentObject> computeList = (ArrayList<ContentObject>) computeRef.getTargetList();
			for (ContentObject co : computeList) {
				computeDataList.add(new ContentObjectAttrData(co));
			}
		}
		
		return computeDataList;
	}	
	
	@XmlElement
	public ServerComponents getServerComponents() {
		// Without full detail the whole serverComponents element is skipped.
		if (!doFull)
			return null;
		
		ServerComponents result = null;
		
		ReferenceList<ServerComponent> scRef = this.logicalServer.getServerComponents();
		if (scRef != null && scRef.getTargetList() != null) {
			ArrayList<ServerComponentData> scDataList = new ArrayList<>();
			ArrayList<ServerComponent> scList = (ArrayList<ServerComponent>) scRef.getTargetList();
			for (ServerComponent sc : scList) {
				scDataList.add(new ServerComponentData(sc, doFull));
			}
			
			result = new ServerComponents(scDataList);
		}
		
		return result;
	}	
	
	@XmlAttribute
	public boolean isDefaultInstance() {
		return this.logicalServer.isDefaultInstance();
	}
	
    @XmlElementWrapper(name="links")
    @XmlElement(name="link")	
    public List<Link> getLinks() {
    	// Server context and component links are appended after the links returned by getLinkList,
    	// so those come first.
    	List<Link> result = this.getLinkList();
    	
    	if (this.logicalServer != null) {
        	Reference<ServerContext> serverContextRef = this.logicalServer.getServerContext();
        	
        	if (serverContextRef != null && serverContextRef.getTarget() != null) {
        		// The link path ends with the target's ID passed through
        		// ContentRESTUtils.getIdForLink.
        		Link scLink = new Link("GET", "serverContext", "/content/42/" + ContentRESTUtils.getIdForLink(
        				serverContextRef.getTarget().getId()));
        		result.add(scLink);
        	}
        	
        	ReferenceList<ServerComponent> serverComponentRef = this.logicalServer.getServerComponents();
        	
        	// One serverComponent link is added per component, e.g. three components add three
        	// links; unlike getServerComponents this does not depend on doFull.
        	if (serverComponentRef != null && serverComponentRef.getTargetList() != null &&
        			((ArrayList<ServerComponent>)serverComponentRef.getTargetList()).size() > 0) {
        		for (ServerComponent nextServer : ((ArrayList<ServerComponent>)serverComponentRef.getTargetList())) {
            		Link compLink = new Link("GET", "serverComponent", "/content/93/" + ContentRESTUtils.getIdForLink(
            				nextServer.getId()));
            		result.add(compLink);       			
        		}
        	}
    	}
    	
    	return result;
    }
	
	/**
	 * Returns the wrapped server itself, not a copy.
	 */
	public LogicalServer toLogicalServer() {
		return logicalServer;
	}
	
}
