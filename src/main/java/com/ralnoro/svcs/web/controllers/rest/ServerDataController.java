/*
 * Exposes read-only REST endpoints that return server contexts, logical servers, server components
 * and machines as response-body data wrappers. Every handler first asks AuthorizationUtil about
 * the "contentservers" endpoint and answers 401 with no body when that fails. Lookups go to
 * ServerDataService or MachineService, and each domain object is wrapped into its web data class
 * and returned in a ResponseEntity with 200, or 404 when a single-object lookup finds nothing.
 * Most named paths also have a numeric alias path that repeats the check and then calls the named
 * handler, so both URLs give the same result. The two services are injected through setters and
 * shared by all handlers.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.resource.platform.machine.client.Machine;
import com.ralnoro.svcs.resource.platform.machine.client.MachineService;
import com.ralnoro.svcs.resource.platform.serverdata.client.LogicalServer;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerComponent;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerContext;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerDataService;
import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;
import com.ralnoro.svcs.web.controllers.rest.util.AuthorizationUtil;
import com.ralnoro.svcs.web.data.servers.LogicalServerData;
import com.ralnoro.svcs.web.data.servers.LogicalServers;
import com.ralnoro.svcs.web.data.servers.MachineData;
import com.ralnoro.svcs.web.data.servers.Machines;
import com.ralnoro.svcs.web.data.servers.ServerComponentData;
import com.ralnoro.svcs.web.data.servers.ServerComponents;
import com.ralnoro.svcs.web.data.servers.ServerContextData;
import com.ralnoro.svcs.web.data.servers.ServerContexts;
import com.ralnoro.svcs.web.data.servers.SoftwareResourceBaseData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The class-level mapping limits every handler here to GET; the method-level mappings only add
 * paths.
 */
@Controller
@RequestMapping(method = RequestMethod.GET)
public class ServerDataController {

	/**
	 * Set once through the setter below during Spring wiring and then only read; the handlers use
	 * it with no null check.
	 */
	ServerDataService serverDataService;
	/**
	 * Used only by the machine handlers, getMachine and getMachines.
	 */
	MachineService machineService;
	
	@Autowired
	public void setServerDataService(ServerDataService serverDataService) {
		this.serverDataService = serverDataService;
	}
	
	@Autowired
	public void setMachineService(MachineService machineService) {
		this.machineService = machineService;
	}
	

	/**
	 * Alias of getServerContexts, using the same number that getServerContext passes as the type
	 * in its ObjectIdentity. The delegate runs the same authorization check again, so an
	 * authorized caller is checked twice and an unauthorized one is stopped here.
	 */
	@RequestMapping(value="/content/42")
	public @ResponseBody ResponseEntity<ServerContexts> getServerContextsType(@RequestParam(value="full", defaultValue="false", required=false) boolean full) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<ServerContexts> (HttpStatus.UNAUTHORIZED);
		}
		return getServerContexts(full);
	}
	
	@RequestMapping(value="/content/serverContexts")
	public @ResponseBody ResponseEntity<ServerContexts> getServerContexts(@RequestParam(value="full", defaultValue="false", required=false) boolean full) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<ServerContexts> (HttpStatus.UNAUTHORIZED);
		}

		// Placeholder only; exactly one branch below assigns the list.
		List<ServerContext> serverContextList = null;
		
		// The full flag picks the service call and is also handed to each ServerContextData. With
		// no "full" parameter the default false applies, so /content/serverContexts calls
		// getServerContexts while /content/serverContexts?full=true calls getServerContextsFull.
		if (full) {
			serverContextList = serverDataService.getServerContextsFull();
		}
		else {
			serverContextList = serverDataService.getServerContexts();
		}

		// One wrapper per service entry, in the service's order; an empty service list gives an
		// empty ServerContexts with 200, not 404.
		Collection<ServerContextData> serverContextDataList = new ArrayList<ServerContextData>();
		for (ServerContext serverContext : serverContextList) {
			serverContextDataList.add(new ServerContextData(serverContext,full));
		}
		return new ResponseEntity<ServerContexts> (new ServerContexts(serverContextDataList), HttpStatus.OK);
	}
	
	@RequestMapping(value="/content/42/{objectId}")
	public @ResponseBody ResponseEntity<ServerContextData> getServerContextType(@PathVariable String objectId) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<ServerContextData> (HttpStatus.UNAUTHORIZED);
		}
		return getServerContext(objectId);
	}
	
	@RequestMapping(value= "/content/serverContexts/{objectId}")
	public @ResponseBody ResponseEntity<ServerContextData> getServerContext(@PathVariable String objectId) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<ServerContextData> (HttpStatus.UNAUTHORIZED);
		}
		ServerContextData resultData = null;
		// The path value goes through ContentRESTUtils.getIdFromLink, and only its result comes
		// from the client; the type 42 is fixed, so this path can only look up under that type.
		String id = ContentRESTUtils.getIdFromLink(objectId);
		ServerContext theServer = (ServerContext)serverDataService.getServerById(new ObjectIdentity(42L,id));
		// No match under type 42 gives 404 with no body.
		if (theServer == null) {
			return new ResponseEntity<ServerContextData> (HttpStatus.NOT_FOUND);
		}
		if (theServer instanceof ServerContext) {
			resultData = new ServerContextData(theServer);
		}
		return new ResponseEntity<ServerContextData> (resultData, HttpStatus.OK);
	}
	
	@RequestMapping(value= "/content/serverContexts/{objectId}/logicalServers")
	public @ResponseBody ResponseEntity<LogicalServers> getServerContextLogicalServers(@PathVariable String objectId) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<LogicalServers> (HttpStatus.UNAUTHORIZED);
		}
		// Created before the lookup so that a found context with no logical servers still returns
		// an empty LogicalServers with 200.
		List<LogicalServerData> serverDataList = new ArrayList<LogicalServerData>();
		String id = ContentRESTUtils.getIdFromLink(objectId);
		ServerContext theServer = (ServerContext)serverDataService.getServerById(new ObjectIdentity(42L,id));
		if (theServer == null) {
			return new ResponseEntity<LogicalServers> (HttpStatus.NOT_FOUND);
		}
		if (theServer instanceof ServerContext) {
			ReferenceList<LogicalServer> logicalServerRef = theServer.getLogicalServers();
			// Either the reference list or its target list may be null; both cases skip the loop
			// and return the empty list.
			if (logicalServerRef != null && logicalServerRef.getTargetList() != null) {
				for (LogicalServer nextLogicalServer : (ArrayList<LogicalServer>)logicalServerRef.getTargetList()) {
					// Each referenced logical server is wrapped with the one-argument constructor,
					// so no full flag applies to this sub-collection.
					serverDataList.add(new LogicalServerData(nextLogicalServer));
				}
			}
		}
		return new ResponseEntity<LogicalServers> (new LogicalServers(serverDataList), HttpStatus.OK);
	}



	
	/**
	 * Alias of getLogicalServers, using the number that getLogicalServer passes as its
	 * ObjectIdentity type.
	 */
	@RequestMapping(value="/content/94")
	public @ResponseBody ResponseEntity<LogicalServers> getLogicalServersType(@RequestParam(value="full", defaultValue="false", required=false) boolean full) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<LogicalServers> (HttpStatus.UNAUTHORIZED);
		}
		return getLogicalServers(full);
	}

	@RequestMapping(value="/content/logicalServers")
	public @ResponseBody ResponseEntity<LogicalServers> getLogicalServers(@RequestParam(value="full", defaultValue="false", required=false) boolean full) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<LogicalServers> (HttpStatus.UNAUTHORIZED);
		}
		List<LogicalServer> logicalServerList = null;
		
		// Same pattern as getServerContexts: full selects getLogicalServersFull and is passed to
		// every LogicalServerData; a missing parameter means false.
		if (full) {
			logicalServerList = serverDataService.getLogicalServersFull();
		}
		else {
			logicalServerList = serverDataService.getLogicalServers();
		}
		
		// An empty service list yields an empty LogicalServers with 200.
		Collection<LogicalServerData> logicalServerDataList = new ArrayList<LogicalServerData>();
		for (LogicalServer logicalServer : logicalServerList) {
			logicalServerDataList.add(new LogicalServerData(logicalServer,full));
		}
		return new ResponseEntity<LogicalServers> (new LogicalServers(logicalServerDataList), HttpStatus.OK);
	}
	

	/**
	 * Alias of getLogicalServer for a single object.
	 */
	@RequestMapping(value="/content/94/{objectId}")
	public @ResponseBody ResponseEntity<LogicalServerData> getLogicalServerType(@PathVariable String objectId) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<LogicalServerData> (HttpStatus.UNAUTHORIZED);
		}
		return getLogicalServer(objectId);
	}
	
	@RequestMapping(value= "/content/logicalServers/{objectId}")
	public @ResponseBody ResponseEntity<LogicalServerData> getLogicalServer(@PathVariable String objectId) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<LogicalServerData> (HttpStatus.UNAUTHORIZED);
		}
		LogicalServerData resultData = null;
		String id = ContentRESTUtils.getIdFromLink(objectId);
		// The lookup key pairs the fixed type 94 with the id taken from the path, as in
		// getServerContext.
		LogicalServer theServer = (LogicalServer)serverDataService.getServerById(new ObjectIdentity(94L,id));
		if (theServer == null) {
			return new ResponseEntity<LogicalServerData> (HttpStatus.NOT_FOUND);
		}
		if (theServer instanceof LogicalServer) {
			resultData = new LogicalServerData(theServer);
		}
		return new ResponseEntity<LogicalServerData> (resultData, HttpStatus.OK);
	}
	
	/**
	 * Alias for the components of one logical server; unlike the server-context sub-collection,
	 * this one has a numeric path.
	 */
	@RequestMapping(value="/content/94/{objectId}/serverComponents")
	public @ResponseBody ResponseEntity<ServerComponents> getLogicalServerComponentsType(@PathVariable String objectId) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<ServerComponents> (HttpStatus.UNAUTHORIZED);
		}
		return getLogicalServerComponents(objectId);
	}
	
	@RequestMapping(value="/content/logicalServers/{objectId}/serverComponents")
	public @ResponseBody ResponseEntity<ServerComponents> getLogicalServerComponents(@PathVariable String objectId) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<ServerComponents> (HttpStatus.UNAUTHORIZED);
		}
		// Built before the lookup so a found logical server without components returns an empty
		// ServerComponents with 200.
		List<ServerComponentData> componentList = new ArrayList<ServerComponentData>();
		String id = ContentRESTUtils.getIdFromLink(objectId);
		LogicalServer theServer = (LogicalServer)serverDataService.getServerById(new ObjectIdentity(94L,id));
		if (theServer == null) {
			return new ResponseEntity<ServerComponents> (HttpStatus.NOT_FOUND);
		}
		if (theServer instanceof LogicalServer) {
			ReferenceList<ServerComponent> componentRef = theServer.getServerComponents();
			// A null reference list or null target list leaves the result empty instead of failing
			// the request.
			if (componentRef != null && componentRef.getTargetList() != null) {
				for (ServerComponent nextComponent : (ArrayList<ServerComponent>)componentRef.getTargetList()) {
					componentList.add(new ServerComponentData(nextComponent));
				}
			}
		}
		return new ResponseEntity<ServerComponents> (new ServerComponents(componentList), HttpStatus.OK);
	}
	

	/**
	 * Alias of getServerComponents; neither path accepts a "full" parameter.
	 */
	@RequestMapping(value = "/content/93")
	public @ResponseBody ResponseEntity<ServerComponents> getServerComponentsType() {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<ServerComponents> (HttpStatus.UNAUTHORIZED);
		}
		return getServerComponents();
	}
	
	@RequestMapping(value = "/content/serverComponents")
	public  @ResponseBody ResponseEntity<ServerComponents> getServerComponents() {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<ServerComponents> (HttpStatus.UNAUTHORIZED);
		}
		// Only one service call exists here, with no summary/full choice as for contexts and
		// logical servers.
		List<ServerComponent> serverComponentList = serverDataService.getServerComponents();

		Collection<ServerComponentData> serverComponentDataList = new ArrayList<ServerComponentData>();
		for (ServerComponent serverComponent : serverComponentList) {
			serverComponentDataList.add(new ServerComponentData(serverComponent));
		}
		return new ResponseEntity<ServerComponents> (new ServerComponents(serverComponentDataList), HttpStatus.OK);
	}
	
	/**
	 * Alias of getServer, the single-component lookup under type 93.
	 */
	@RequestMapping(value = "/content/93/{objectId}")
	public @ResponseBody ResponseEntity<SoftwareResourceBaseData> getServerType(@PathVariable String objectId) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<SoftwareResourceBaseData> (HttpStatus.UNAUTHORIZED);
		}
		return getServer(objectId);
	}

	@RequestMapping(value = "/content/serverComponents/{objectId}")
	public @ResponseBody ResponseEntity<SoftwareResourceBaseData> getServer(@PathVariable String objectId) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<SoftwareResourceBaseData> (HttpStatus.UNAUTHORIZED);
		}
		SoftwareResourceBaseData resultData = null;
		String id = ContentRESTUtils.getIdFromLink(objectId);
		// The result is kept as SoftwareResourceBase without a cast, because the wrapper is chosen
		// below from its runtime type.
		SoftwareResourceBase theServer = serverDataService.getServerById(new ObjectIdentity(93L,id));
		if (theServer == null) {
			return new ResponseEntity<SoftwareResourceBaseData> (HttpStatus.NOT_FOUND);
		}
		// The checks run in order ServerContext, LogicalServer, ServerComponent, and the first
		// match picks the wrapper; any other SoftwareResourceBase falls back to
		// SoftwareResourceBaseData. For example, a LogicalServer returned here is sent as
		// LogicalServerData, which the declared return type allows as a SoftwareResourceBaseData.
		if (theServer instanceof ServerContext) {
			resultData = new ServerContextData((ServerContext)theServer); 
		}
		else if (theServer instanceof LogicalServer) {
			resultData = new LogicalServerData((LogicalServer)theServer); 
		}
		else if (theServer instanceof ServerComponent) {
			resultData = new ServerComponentData((ServerComponent)theServer); 
		}
		else {
			resultData = new SoftwareResourceBaseData(theServer); 
		}
		
		return new ResponseEntity<SoftwareResourceBaseData> (resultData, HttpStatus.OK);
	}
	
	/**
	 * Alias of getMachine for a single machine.
	 */
	@RequestMapping(value="/content/50/{objectId}")
	public @ResponseBody ResponseEntity<MachineData> getMachineType(@PathVariable String objectId) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<MachineData> (HttpStatus.UNAUTHORIZED);
		}
		return getMachine(objectId);
	}

	@RequestMapping(value = "/content/machines/{objectId}")
	public @ResponseBody  ResponseEntity<MachineData> getMachine(@PathVariable String objectId) {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<MachineData> (HttpStatus.UNAUTHORIZED);
		}
		MachineData resultData = null;
		// Machines come from machineService rather than serverDataService, keyed by the fixed type
		// 50 and the id taken from the path.
		String id = ContentRESTUtils.getIdFromLink(objectId);
		Machine machine = machineService.getMachineById(new ObjectIdentity(50L,id));
		if (machine == null) {
			// No machine for that key gives 404 with no body.
			return new ResponseEntity<MachineData> (HttpStatus.NOT_FOUND);
		}
		resultData = new MachineData(machine);
		return new ResponseEntity<MachineData> (resultData, HttpStatus.OK);
	}
	
	
	/**
	 * Alias of getMachines for the full machine list.
	 */
	@RequestMapping(value="/content/50")
	public @ResponseBody ResponseEntity<Machines> getMachinesType() {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<Machines> (HttpStatus.UNAUTHORIZED);
		}
		return getMachines();
	}

	@RequestMapping(value = "/content/machines")
	public @ResponseBody  ResponseEntity<Machines> getMachines() {
		if(!AuthorizationUtil.isUserAuthorizedForEndpoint("contentservers")) {
			return new ResponseEntity<Machines> (HttpStatus.UNAUTHORIZED);
		}
		Machines resultData = null;
		// One MachineData per entry of machineService.getMachines(), in list order; no full flag
		// exists for machines.
		Collection<MachineData> machineDataList = new ArrayList<MachineData>();
		List<Machine> machineList = machineService.getMachines();
		for (Machine machine : machineList) {
			machineDataList.add(new MachineData(machine));
		}
		// An empty machine list still produces a Machines object and 200, never 404.
		resultData = new Machines(machineDataList);
		return new ResponseEntity<Machines> (resultData, HttpStatus.OK);
	}
}
