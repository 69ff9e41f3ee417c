/*
 * Tests the stored-process endpoints: create by POST into a folder, read, rename, delete, and the
 * error statuses of each step. setUp makes a new folder per test through the content API, with a
 * name made unique by System.nanoTime(), so the stored-process names of one test never meet those
 * of another in the same folder. Links to other objects are sent as link objects built by link,
 * and each test first adds the target objects through the autowired services so their ids exist.
 * link and postJson are static members of the package so StoredProcessReportControllerTest can
 * reuse them.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.resource.platform.directory.client.DirectoryService;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Directory;
import com.ralnoro.svcs.resource.platform.serverdata.client.LogicalServer;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerContext;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerDataService;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class StoredProcessControllerTest {

	private MockMvc mvc;
	/**
	 * The folder id, parsed from the 201 answer in setUp; create posts every stored process into
	 * it.
	 */
	private String folder;

	@Autowired
	private DirectoryService directories;

	@Autowired
	private ServerDataService servers;

	@BeforeEach
	void setUp(WebApplicationContext context) throws Exception {
		mvc = WebTests.mockMvc(context);
		folder = json(mvc.perform(post("/content/29/root/SP-" + System.nanoTime() + "/28").with(user("alice"))
				.accept(MediaType.APPLICATION_JSON)).andExpect(status().isCreated())).get("id").asText();
	}

	/**
	 * Builds one link object with method put; rel and uri are pasted in without escaping, so they
	 * must not hold quotes or backslashes.
	 */
	static String link(String rel, String uri) {
		return "{\"method\":\"put\",\"rel\":\"" + rel + "\",\"uri\":\"" + uri + "\"}";
	}

	/**
	 * POSTs body as the test user with JSON in and out, checks the status against expected and
	 * parses the body; the error tests also call it with 400 as the expected status.
	 */
	static JsonNode postJson(MockMvc mvc, String uri, String body, ResultMatcher expected) throws Exception {
		return json(mvc.perform(post(uri).with(user("alice")).contentType(MediaType.APPLICATION_JSON)
				.accept(MediaType.APPLICATION_JSON).content(body)).andExpect(expected));
	}

	private JsonNode create(String body, ResultMatcher expected) throws Exception {
		return postJson(mvc, "/content/52/" + folder, body, expected);
	}

	/**
	 * PUTs the new name as the plain-text body of the name sub-resource, not as JSON.
	 */
	private void rename(String uri, String name, ResultMatcher expected) throws Exception {
		mvc.perform(put(uri + "/name").with(user("alice")).contentType(MediaType.TEXT_PLAIN).content(name)).andExpect(expected);
	}

	/**
	 * Create, rename and delete carry a user, while the reads here are sent without one and still
	 * answer 200.
	 */
	@Test
	void createsReadsRenamesAndDeletesAStoredProcess() throws Exception {
		Directory directory = directories.add(new Directory());
		ServerContext context = servers.add(new ServerContext());
		JsonNode created = create("{\"name\":\"Sales\",\"version\":\"V2\",\"hiddenFromUser\":true,\"sourceCodeLocation\":\"FILE_SYSTEM\","
				+ "\"sourceFileName\":\"sales.sas\",\"outputParameters\":[{\"name\":\"total\",\"type\":\"DOUBLE\"}],"
				+ "\"dataItems\":[{\"type\":\"XMLStream\",\"fileref\":\"in\",\"schemaURI\":\"s.xsd\"},{\"type\":\"DataTable\",\"parameterName\":\"t\"}],"
				+ "\"links\":[" + link("sourceCodeRepository", "/content/51/" + directory.getId()) + ","
				+ link("serverContext", "/content/42/" + context.getId()) + "]}", status().isCreated());
		String uri = "/content/52/" + created.get("id").asText();

		// Fields come back as sent, and createdBy is the user that made the POST.
		JsonNode read = json(mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		assertEquals("Sales", read.get("name").asText());
		assertEquals("alice", read.get("createdBy").asText());
		assertTrue(read.get("hiddenFromUser").asBoolean());
		assertEquals("sales.sas", read.get("sourceFileName").asText());
		assertEquals("DOUBLE", read.get("outputParameters").get(0).get("type").asText());
		assertEquals("s.xsd", read.get("dataItems").get(0).get("schemaURI").asText());
		assertEquals("t", read.get("dataItems").get(1).get("parameterName").asText());
		// The links come back in the order they were sent: source-code repository first, server
		// context second.
		assertEquals("/content/51/" + directory.getId(), read.get("links").get(0).get("uri").asText());
		assertEquals("/content/42/" + context.getId(), read.get("links").get(1).get("uri").asText());

		rename(uri, "Sales 2026", status().isNoContent());
		read = json(mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		// The path ends with the new name, so the rename shows in the path as well as in the name.
		assertTrue(read.get("path").asText().endsWith("/Sales 2026"));

		// Delete answers 204, and a later read of the same URI answers 404.
		mvc.perform(delete(uri).with(user("alice"))).andExpect(status().isNoContent());
		mvc.perform(get(uri)).andExpect(status().isNotFound());
	}

	/**
	 * A version 1 stored process links to a logical server instead of a server context.
	 */
	@Test
	void linksALogicalServerToAVersion1StoredProcess() throws Exception {
		LogicalServer server = servers.add(new LogicalServer());
		JsonNode created = create("{\"name\":\"Legacy\",\"version\":\"V1\",\"links\":[" + link("logicalServer", "/content/37/" + server.getId()) + "]}",
				status().isCreated());
		// The link was sent under /content/37 but is read back under /content/94, so the answer
		// writes the logical server's link in a form of its own rather than echoing the sent URI.
		assertEquals("/content/94/" + server.getId(), created.get("links").get(0).get("uri").asText());
	}

	@Test
	void answersTheErrorsOfStoredProcesses() throws Exception {
		ServerContext context = servers.add(new ServerContext());
		// Two stored processes named Kept and Other in the same folder set up the name clashes
		// below.
		String uri = "/content/52/" + create("{\"name\":\"Kept\"}", status().isCreated()).get("id").asText();
		create("{\"name\":\"Other\"}", status().isCreated());

		// The server context exists but is linked under a path of another type, and this is
		// refused with 400 just like an unknown id on the next line.
		create("{\"name\":\"X\",\"version\":\"V2\",\"links\":[" + link("serverContext", "/content/93/" + context.getId()) + "]}", status().isBadRequest());
		create("{\"name\":\"X\",\"version\":\"V2\",\"links\":[" + link("serverContext", "/content/42/none") + "]}", status().isBadRequest());
		create("{\"name\":\"X\",\"sourceCodeLocation\":\"FILE_SYSTEM\",\"links\":[" + link("sourceCodeRepository", "/content/51/none") + "]}",
				status().isBadRequest());
		create("{\"name\":\"X\",\"links\":[" + link("logicalServer", "/content/36/none") + "]}", status().isBadRequest());
		// A second Kept in the same folder and a name of only a space are both 400.
		create("{\"name\":\"Kept\"}", status().isBadRequest());
		create("{\"name\":\" \"}", status().isBadRequest());
		// An unknown folder in the URL gives 400, not 404.
		postJson(mvc, "/content/52/none", "{\"name\":\"X\"}", status().isBadRequest());

		// Renaming to its own current name gives 400, to another object's name 409, and a name
		// with a slash 400.
		rename(uri, "Kept", status().isBadRequest());
		rename(uri, "Other", status().isConflict());
		rename(uri, "a/b", status().isBadRequest());
		rename("/content/52/none", "X", status().isNotFound());

		mvc.perform(get("/content/52/none")).andExpect(status().isNotFound());
		// Delete without a user is 403, and the final read shows that none of the refused calls
		// removed Kept.
		mvc.perform(delete(uri)).andExpect(status().isForbidden());
		mvc.perform(delete("/content/52/none").with(user("alice"))).andExpect(status().isNotFound());
		mvc.perform(get(uri)).andExpect(status().isOk());
	}
}
