/*
 * Drives the server-data REST endpoints through MockMvc against a small graph that setUp builds
 * before every test: a server context holding one logical server, which uses one component that
 * runs on a machine, depends on a second component and has one TCP/IP connection. Each relation is
 * set from both ends, so the tests can walk the graph from the context, the logical server, the
 * component or the machine. Reads go through read, which sends the request as ADMIN, asks for JSON
 * and requires 200. withId picks this test's own entry out of a list response, because the lists
 * are not limited to the objects made here. The last test checks that callers without the role get
 * 401 and that unknown or mismatched ids get 404.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static com.ralnoro.svcs.web.WebTests.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.authorization.client.AuthorityAssignmentService;
import com.ralnoro.svcs.authorization.client.AuthorizationPrincipal;
import com.ralnoro.svcs.authorization.client.Privilege;
import com.ralnoro.svcs.authorization.client.Role;
import com.ralnoro.svcs.authorization.client.RoleService;
import com.ralnoro.svcs.resource.platform.machine.client.Machine;
import com.ralnoro.svcs.resource.platform.machine.client.MachineService;
import com.ralnoro.svcs.resource.platform.serverdata.client.LogicalServer;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerComponent;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerContext;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerDataService;
import com.ralnoro.svcs.resource.platform.software.client.TCPIPConnection;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

/**
 * The Spring test context is kept across test methods, so the role made in setUp and the objects
 * of earlier runs stay in the services.
 */
@SpringJUnitWebConfig(WebConfig.class)
class ServerDataControllerTest {

	/** A user whose role holds the privilege contentservers. */
	private static final String ADMIN = "server-admin";

	private MockMvc mvc;
	/**
	 * The graph is rebuilt by setUp before each test, and the tests look up their own objects by
	 * the ids of these fields.
	 */
	private ServerContext context;
	private LogicalServer logical;
	private ServerComponent component;
	private ServerComponent metadata;
	private Machine machine;

	@BeforeEach
	void setUp(WebApplicationContext wac, @Autowired ServerDataService servers, @Autowired MachineService machines,
			@Autowired RoleService roles, @Autowired AuthorityAssignmentService assignments) {
		mvc = WebTests.mockMvc(wac);
		// The role and its assignment are made only when no role of that name exists yet, so later
		// runs of setUp reuse the first one.
		if (roles.getRoleByName("server-admins") == null) {
			Role role = new Role("server-admins");
			role.setPrivileges(Set.of(new Privilege("contentservers")));
			roles.createRole(role);
			assignments.assignRole(new AuthorizationPrincipal(ADMIN), "server-admins");
		}
		// The memory size is set on the object that add returned, and
		// browsesMachinesAndTheirComponents expects 4096 back from the machine endpoint.
		machine = machines.add(new Machine());
		machine.setMemorySize(4096L);
		context = servers.add(new ServerContext());
		logical = servers.add(new LogicalServer());
		component = servers.add(new ServerComponent());
		metadata = servers.add(new ServerComponent());
		// Each link is added on both sides, for example the context lists the logical server and
		// the logical server points back to the context, because the tests read some relations
		// from one end and some from the other.
		context.getLogicalServers().getTargetList().add(logical);
		logical.getServerContext().setTarget(context);
		logical.getServerComponents().getTargetList().add(component);
		component.getUsedByServers().getTargetList().add(logical);
		component.getMachines().getTargetList().add(machine);
		machine.getServerData().getTargetList().add(component);
		component.getDependsOnComponents().getTargetList().add(metadata);
		metadata.getDependentComponents().getTargetList().add(component);
		// The connection is attached only to the component; its hostname and port are expected
		// both in the nested JSON and as an XML attribute.
		TCPIPConnection connection = new TCPIPConnection();
		connection.setHostname("localhost");
		connection.setPort(8601);
		component.getConnections().getTargetList().add(connection);
	}

	/**
	 * Sends a GET as ADMIN with Accept set to JSON, fails unless the status is 200, and parses the
	 * body with WebTests.json.
	 */
	private JsonNode read(String uri) throws Exception {
		return json(mvc.perform(get(uri).with(user(ADMIN)).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	/**
	 * Scans a JSON array for the entry whose id field equals id; path() never returns null, so
	 * entries without an id are passed over instead of throwing.
	 */
	private static JsonNode withId(JsonNode list, String id) {
		for (JsonNode entry : list) {
			if (id.equals(entry.path("id").asText())) {
				return entry;
			}
		}
		// The whole list goes into the message, so a failure shows what the endpoint did return.
		throw new AssertionError("No " + id + " in " + list);
	}

	/**
	 * With full=true the list embeds nested objects, and each collection is wrapped in an object
	 * that holds an array of the same name.
	 */
	@Test
	void browsesServerContextsLogicalServersAndComponents() throws Exception {
		// The JSON pointer walks from this context to its first logical server and on to that
		// server's first component.
		JsonNode full = withId(read("/content/serverContexts?full=true").get("serverContexts"), context.getId());
		JsonNode nested = full.at("/logicalServers/logicalServers/0/serverComponents/serverComponents/0");
		assertEquals(component.getId(), nested.get("id").asText());
		assertEquals("localhost", nested.at("/connections/connections/0/hostname").asText());
		assertEquals(8601, nested.at("/connections/connections/0/port").asLong());
		assertEquals(machine.getId(), nested.at("/machines/machines/0/id").asText());
		// The depends-on list is wrapped under softwareResourceBases, not under its own name.
		assertEquals(metadata.getId(), nested.at("/dependsOnComponents/softwareResourceBases/0/id").asText());

		// The context, read through its numeric type path, must carry a link to the logical server
		// under its numeric path.
		assertTrue(read("/content/42/" + context.getId()).get("links").findValuesAsText("href")
				.contains("/content/94/" + logical.getId()));
		assertEquals(logical.getId(), read("/content/serverContexts/" + context.getId() + "/logicalServers")
				.at("/logicalServers/0/id").asText());
		// The component's links are compared as an ordered list: self, the depends-on component,
		// the logical server by named path, the machine, and the logical server again by numeric
		// path.
		JsonNode components = read("/content/94/" + logical.getId() + "/serverComponents").get("serverComponents");
		assertEquals(List.of("/content/serverComponents/" + component.getId(), "/content/serverComponents/" + metadata.getId(),
				"/content/logicalServers/" + logical.getId(), "/content/50/" + machine.getId(), "/content/94/" + logical.getId()),
				components.at("/0/links").findValuesAsText("href"));
		// any kind of server by id, under the type of server components
		assertEquals(94, read("/content/93/" + logical.getId()).get("objectType").asInt());
		// XML keeps the fields of the kind of connection
		assertEquals("localhost", xml(mvc.perform(get("/content/93/" + component.getId()).with(user(ADMIN))),
				"/serverComponent/connections/connection/@hostname"));
	}

	/**
	 * The machine list nests components under servers/serverComponents, while the XML form uses a
	 * servercomponent element in lower case.
	 */
	@Test
	void browsesMachinesAndTheirComponents() throws Exception {
		JsonNode listed = withId(read("/content/machines").get("machines"), machine.getId());
		assertEquals(component.getId(), listed.at("/servers/serverComponents/0/id").asText());
		assertEquals(4096, read("/content/50/" + machine.getId()).get("memorySize").asLong());
		assertEquals(component.getId(), xml(mvc.perform(get("/content/50/" + machine.getId()).with(user(ADMIN))),
				"/machine/servers/servercomponent/@id"));
	}

	/**
	 * Every URI of the first loop is sent once without a user and once as a user that holds no
	 * role; both must answer 401.
	 */
	@Test
	void answersTheErrorsOfServerData() throws Exception {
		for (String uri : List.of("/content/42", "/content/logicalServers/" + logical.getId(), "/content/93",
				"/content/machines/" + machine.getId())) {
			mvc.perform(get(uri)).andExpect(status().isUnauthorized());
			mvc.perform(get(uri).with(user("bob"))).andExpect(status().isUnauthorized());
		}
		// unknown ids, and ids of another kind of server than the path names
		for (String uri : List.of("/content/42/none", "/content/94/none/serverComponents", "/content/93/none", "/content/50/none",
				"/content/42/" + logical.getId(), "/content/serverContexts/" + logical.getId() + "/logicalServers",
				"/content/94/" + context.getId(), "/content/logicalServers/" + component.getId() + "/serverComponents")) {
			// Here "none" is an id no object has, while the other ids exist but belong to a
			// different kind than the path names, such as a logical server's id under a
			// server-context path, and these must also give 404.
			mvc.perform(get(uri).with(user(ADMIN))).andExpect(status().isNotFound());
		}
	}
}
