/*
 * Wraps a ServerBase domain object for XML binding, reading and writing its fields through one
 * shared reference, so setter calls change that object directly. The doFull flag picks between two
 * shapes. In a full object, the relation getters turn each related resource into a nested data
 * object. In a stub, those getters return null and getLinkList emits one GET link per related
 * resource instead. Related resources are wrapped through ServerDataUtil.getDataForServer, which
 * builds server contexts and components with doFull left false. Subclasses add their own relations
 * and build their links on top of getLinkList.
 */
package com.ralnoro.svcs.web.data.servers;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.framework.client.ContentComponent;
import com.ralnoro.svcs.resource.platform.serverdata.client.InitProcess;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerBase;
import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;
import com.ralnoro.svcs.web.data.content.ContentObjectAttrData;
import com.ralnoro.svcs.web.data.content.ContentObjectData;
import com.ralnoro.svcs.web.data.content.ContentObjects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class ServerBaseData extends SoftwareResourceBaseData {

	/**
	 * Reported as the version XML attribute by getVersion; it is an instance field, so each object
	 * carries its own copy of the value.
	 */
	protected String SERVERBASE_DATA_VERSION = "1";

	/**
	 * Indicates if this is a "stub" object which is used as a child to another
	 * object or if it is a full object that needs to be returned as the sole
	 * object of interest.
	 * 
	 * If a stub, this is used to avoid heading down a path that could create an
	 * infinite loop (InitProcess1 uses ServerContext2 which uses
	 * InitProcess1, etc.).
	 */
	boolean doFull = false;

	/**
	 * Same object as the one handed to the superclass constructor; every getter and setter here
	 * reads or writes it in place, so the wrapper holds no separate copy of the data.
	 */
	ServerBase base;
	
	public ServerBaseData() {
		// A fresh ServerBase lets an empty wrapper be created and then filled through the setters;
		// doFull stays false.
		this(new ServerBase());
	}
	
	public ServerBaseData(ServerBase base) {
		super(base);
		this.base = base;
	}

	/**
	 * Only constructor that can set doFull to true; the other two leave it false.
	 */
	public ServerBaseData(ServerBase base, boolean doFull) {
		this(base);
		this.doFull = doFull;
	}

	/**
	 * Stubs return null, so the dataPackages element is left out. For a full object, a null
	 * reference or null target list also yields null, while an empty target list yields an empty
	 * list; each content component is wrapped in a ContentObjectAttrData.
	 */
	@XmlElementWrapper(name = "dataPackages")
	@XmlElement(name = "contentObject")
	public List<ContentObjectAttrData> getDataPackages() {
		if (!doFull) {
			return null;
		}
		ArrayList<ContentObjectAttrData> dpDataList = null;
		ReferenceList<ContentComponent> dpRef = base.getDataPackages();
		if (dpRef != null && dpRef.getTargetList() != null) {
			dpDataList = new ArrayList<ContentObjectAttrData>();
			@SuppressWarnings("unchecked")
			ArrayList<ContentComponent> dpList = (ArrayList<ContentComponent>) dpRef.getTargetList();
			for (ContentComponent cod : dpList) {
				dpDataList.add(new ContentObjectAttrData(cod));
			}
		}
		return dpDataList;
	}

	/**
	 * Rebuilds the base's data packages from the given content objects, converting each with
	 * toContentComponent. A null argument or a null inner list leaves the existing packages
	 * untouched rather than clearing them.
	 */
	public void setDataPackages(ContentObjects objects) {
		if (objects != null && objects.getContentObjects() != null) {
			ArrayList<ContentComponent> contentObjectList = new ArrayList<ContentComponent>();
			for (ContentObjectData cod : objects.getContentObjects()) {
				contentObjectList.add(cod.toContentComponent());
			}
			base.setDataPackages(new ReferenceList<ContentComponent>(contentObjectList));
		}
	}

	/**
	 * Stubs return null. For a full object, each dependent resource goes through
	 * ServerDataUtil.getDataForServer, so a nested server context or component is itself a stub
	 * and carries links rather than its own nested relations.
	 */
	public final SoftwareResourceBases getDependentComponents() {
		if (!doFull) {
			return null;
		}

		SoftwareResourceBases result = null;
		ReferenceList<SoftwareResourceBase> dependRef = base.getDependentComponents();
		if (dependRef != null && dependRef.getTargetList() != null) {
			ArrayList<SoftwareResourceBaseData> dependDataList = new ArrayList<SoftwareResourceBaseData>();
			@SuppressWarnings("unchecked")
			ArrayList<SoftwareResourceBase> dependList = (ArrayList<SoftwareResourceBase>) dependRef.getTargetList();
			// This loop variable hides the base field, so inside the loop base is the list
			// element, not the wrapped ServerBase.
			for (SoftwareResourceBase base : dependList) {
				dependDataList.add(ServerDataUtil.getDataForServer(base));
			}
			result = new SoftwareResourceBases(dependDataList);
		}
		return result;
	}

	/**
	 * Replaces the dependent components with the converted entries; null input or a null inner
	 * list leaves the current value unchanged.
	 */
	public final void setDependentComponents(SoftwareResourceBases bases) {
		if (bases != null && bases.getSoftwareResourceBases() != null) {
			ArrayList<SoftwareResourceBase> rbList = new ArrayList<SoftwareResourceBase>();
			for (SoftwareResourceBaseData base : bases.getSoftwareResourceBases()) {
				rbList.add(base.toSoftwareResourceBase());
			}
			base.setDependentComponents(new ReferenceList<SoftwareResourceBase>(rbList));
		}
	}

	/**
	 * Same conversion as getDependentComponents, applied to the resources this server depends on.
	 */
	public final SoftwareResourceBases getDependsOnComponents() {
		if (!doFull) {
			return null;
		}

		SoftwareResourceBases result = null;
		ReferenceList<SoftwareResourceBase> dependRef = base.getDependsOnComponents();
		if (dependRef != null && dependRef.getTargetList() != null) {
			ArrayList<SoftwareResourceBaseData> dependDataList = new ArrayList<SoftwareResourceBaseData>();
			@SuppressWarnings("unchecked")
			ArrayList<SoftwareResourceBase> dependList = (ArrayList<SoftwareResourceBase>) dependRef.getTargetList();
			for (SoftwareResourceBase base : dependList) {
				dependDataList.add(ServerDataUtil.getDataForServer(base));
			}
			result = new SoftwareResourceBases(dependDataList);
		}
		return result;
	}

	/**
	 * Same replace-or-keep rule as setDependentComponents.
	 */
	public final void setDependsOnComponents(SoftwareResourceBases bases) {
		if (bases != null && bases.getSoftwareResourceBases() != null) {
			ArrayList<SoftwareResourceBase> rbList = new ArrayList<SoftwareResourceBase>();
			for (SoftwareResourceBaseData base : bases.getSoftwareResourceBases()) {
				rbList.add(base.toSoftwareResourceBase());
			}
			base.setDependsOnComponents(new ReferenceList<SoftwareResourceBase>(rbList));
		}
	}

	/**
	 * Not gated by doFull, so stubs include init processes too. Both a null and an empty list give
	 * null, so the element is left out rather than written empty; each process is wrapped in an
	 * InitProcessData.
	 */
	public final InitProcesses getInitProcesses() {
		InitProcesses result = null;
		List<InitProcess> ipList = base.getInitProcesses();
		if (ipList != null && ipList.size() > 0) {
			ArrayList<InitProcessData> ipDataList = new ArrayList<InitProcessData>();
			for (InitProcess ip : ipList) {
				ipDataList.add(new InitProcessData(ip));
			}
			result = new InitProcesses(ipDataList);
		}
		return result;
	}

	/**
	 * An empty inner list does replace the current processes with an empty list; only null input,
	 * or a null inner list, keeps them.
	 */
	public final void setInitProcesses(InitProcesses initProcesses) {
		if (initProcesses != null && initProcesses.getInitProcesses() != null) {
			List<InitProcess> initProcessList = new ArrayList<InitProcess>();
			for (InitProcessData ipd : initProcesses.getInitProcesses()) {
				initProcessList.add(ipd.toInitProcess());
			}
			base.setInitProcesses(initProcessList);
		}
	}

	/**
	 * Stub-gated like the other relation getters; each user of this server is wrapped through
	 * ServerDataUtil.getDataForServer.
	 */
	public SoftwareResourceBases getUsedByServers() {
		if (!doFull) {
			return null;
		}

		SoftwareResourceBases result = null;
		ReferenceList<SoftwareResourceBase> dependRef = base.getUsedByServers();
		if (dependRef != null && dependRef.getTargetList() != null) {
			ArrayList<SoftwareResourceBaseData> dependDataList = new ArrayList<SoftwareResourceBaseData>();
			@SuppressWarnings("unchecked")
			ArrayList<SoftwareResourceBase> dependList = (ArrayList<SoftwareResourceBase>) dependRef.getTargetList();
			for (SoftwareResourceBase base : dependList) {
				dependDataList.add(ServerDataUtil.getDataForServer(base));
			}
			result = new SoftwareResourceBases(dependDataList);
		}
		return result;
	}

	/**
	 * Converts each entry back with toSoftwareResourceBase and replaces the used-by list; null
	 * input or a null inner list keeps it.
	 */
	public void setUsedByServers(SoftwareResourceBases usedByServers) {
		if (usedByServers != null && usedByServers.getSoftwareResourceBases() != null) {
			ArrayList<SoftwareResourceBase> rbList = new ArrayList<SoftwareResourceBase>();
			for (SoftwareResourceBaseData base : usedByServers.getSoftwareResourceBases()) {
				rbList.add(base.toSoftwareResourceBase());
			}
			base.setUsedByServers(new ReferenceList<SoftwareResourceBase>(rbList));
		}
	}

	/**
	 * Same conversion as getUsedByServers, for the servers this one uses.
	 */
	public SoftwareResourceBases getUsingServers() {
		if (!doFull) {
			return null;
		}

		SoftwareResourceBases result = null;
		ReferenceList<SoftwareResourceBase> dependRef = base.getUsingServers();
		if (dependRef != null && dependRef.getTargetList() != null) {
			ArrayList<SoftwareResourceBaseData> dependDataList = new ArrayList<SoftwareResourceBaseData>();
			@SuppressWarnings("unchecked")
			ArrayList<SoftwareResourceBase> dependList = (ArrayList<SoftwareResourceBase>) dependRef.getTargetList();
			for (SoftwareResourceBase base : dependList) {
				dependDataList.add(ServerDataUtil.getDataForServer(base));
			}
			result = new SoftwareResourceBases(dependDataList);
		}
		return result;
	}

	public void setUsingServers(SoftwareResourceBases usingServers) {
		if (usingServers != null && usingServers.getSoftwareResourceBases() != null) {
			ArrayList<SoftwareResourceBase> rbList = new ArrayList<SoftwareResourceBase>();
			for (SoftwareResourceBaseData base : usingServers.getSoftwareResourceBases()) {
				rbList.add(base.toSoftwareResourceBase());
			}
			base.setUsingServers(new ReferenceList<SoftwareResourceBase>(rbList));
		}
	}

	/**
	 * Passes straight through to the base list, not gated by doFull, so the XML element reflects
	 * that list as it stands.
	 */
	@XmlElementWrapper(name = "serviceTypes")
	@XmlElement(name = "serviceType")
	public List<String> getServiceTypes() {
		return base.getServiceTypes();
	}

	public void setServiceTypes(List<String> serviceTypes) {
		base.setServiceTypes(serviceTypes);
	}

	@XmlAttribute()
	public String getVersion() {
		return SERVERBASE_DATA_VERSION;
	}
	
	/**
	 * Always starts with a self link whose path is /content/, then the type segment from
	 * ServerDataUtil.getGenericServerType, then the link form of the id. Only stubs add relation
	 * links, one GET link per related resource, in the order dependent, depends-on, using,
	 * used-by. For example, a stub that depends on one LogicalServer gets a second link with rel
	 * dependsOnComponent pointing at /content/logicalServers/ followed by that server's id.
	 */
	@SuppressWarnings("unchecked")
	protected List<Link> getLinkList() {

		List<Link> linkList = new ArrayList<Link>();

		linkList.add(new Link("GET", "self", "/content/" + ServerDataUtil.getGenericServerType(base) + "/" + ContentRESTUtils.getIdForLink(base.getId())));

		// Full objects already embed these relations through their getters, so adding links as
		// well would describe the same resources twice.
		if (!doFull) {
			ReferenceList<SoftwareResourceBase> dependentRef = base.getDependentComponents();
			if (dependentRef != null && dependentRef.getTargetList() != null && ((ArrayList<SoftwareResourceBase>) dependentRef.getTargetList()).size() > 0) {
				for (SoftwareResourceBase nextResource : (ArrayList<SoftwareResourceBase>) dependentRef.getTargetList()) {
					// The path segment comes from the related resource's own type, not this
					// server's, so a link can point at a different kind of server.
					String type = ServerDataUtil.getGenericServerType(nextResource);
					linkList.add(new Link("GET", "dependentComponent", "/content/" + type + "/" + ContentRESTUtils.getIdForLink(nextResource.getId())));
				}
			}
			ReferenceList<SoftwareResourceBase> dependsOnRef = base.getDependsOnComponents();
			if (dependsOnRef != null && dependsOnRef.getTargetList() != null && ((ArrayList<SoftwareResourceBase>) dependsOnRef.getTargetList()).size() > 0) {
				for (SoftwareResourceBase nextResource : (ArrayList<SoftwareResourceBase>) dependsOnRef.getTargetList()) {
					String type = ServerDataUtil.getGenericServerType(nextResource);
					linkList.add(new Link("GET", "dependsOnComponent", "/content/" + type + "/" + ContentRESTUtils.getIdForLink(nextResource.getId())));
				}
			}
			ReferenceList<SoftwareResourceBase> usingRef = base.getUsingServers();
			if (usingRef != null && usingRef.getTargetList() != null && ((ArrayList<SoftwareResourceBase>) usingRef.getTargetList()).size() > 0) {
				for (SoftwareResourceBase nextResource : (ArrayList<SoftwareResourceBase>) usingRef.getTargetList()) {
					String type = ServerDataUtil.getGenericServerType(nextResource);
					linkList.add(new Link("GET", "usingComponent", "/content/" + type + "/" + ContentRESTUtils.getIdForLink(nextResource.getId())));
				}
			}
			ReferenceList<SoftwareResourceBase> usedByRef = base.getUsedByServers();
			if (usedByRef != null && usedByRef.getTargetList() != null && ((ArrayList<SoftwareResourceBase>) usedByRef.getTargetList()).size() > 0) {
				for (SoftwareResourceBase nextResource : (ArrayList<SoftwareResourceBase>) usedByRef.getTargetList()) {
					String type = ServerDataUtil.getGenericServerType(nextResource);
					linkList.add(new Link("GET", "usedByComponent", "/content/" + type + "/" + ContentRESTUtils.getIdForLink(nextResource.getId())));
				}
			}

		}

		return linkList;
	}

}
