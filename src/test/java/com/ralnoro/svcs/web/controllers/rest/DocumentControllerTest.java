/*
 * Exercises the document REST endpoints through MockMvc against the WebConfig context. The first
 * test creates a folder, puts a document in it, and reads it by id and by path. It then renames it
 * through a versioned update, reads the earlier and later versions, and deletes it. The second
 * test drives each error status of the same endpoints. setUp seeds one streaming service URL,
 * which the created document's content link is built from.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.stubs.ServiceURLDAOImpl;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class DocumentControllerTest {

	/**
	 * Service URL seeded into the URL store; a created document's second content link must be this
	 * URL followed by "/ContentDocument/" and the document id.
	 */
	private static final String STREAM = "http://localhost/sas/auto/stream/com.ralnoro.svcs.content.streaming.spi.StreamSupportService-jcrStreamingFile";

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
		// The application context, and so this URL store, is shared by the tests of the class, so
		// the URL is added only while the store is empty and stays a single entry however many
		// tests run.
		ServiceURLDAOImpl urls = context.getBean(ServiceURLDAOImpl.class);
		if (urls.getAllServiceURLs().isEmpty()) {
			urls.add(STREAM);
		}
	}

	/**
	 * Sends the request as the authenticated test user, with a JSON body and JSON accept header,
	 * and checks the status with the given matcher. It returns the reply parsed by WebTests.json,
	 * so the reply must carry a JSON body.
	 */
	private JsonNode send(org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request, String body,
			ResultMatcher expected) throws Exception {
		return json(mvc.perform(request.with(user("alice")).contentType(MediaType.APPLICATION_JSON).content(body)
				.accept(MediaType.APPLICATION_JSON)).andExpect(expected));
	}

	/**
	 * Creates a folder of the given name under the root and expects 201; documents need this
	 * parent to exist, as posting under a missing path answers 404 in the error test.
	 */
	private void folder(String name) throws Exception {
		mvc.perform(post("/content/29/root/" + name + "/79").with(user("alice"))).andExpect(status().isCreated());
	}

	@Test
	void managesADocument() throws Exception {
		// a plus sign in a path parameter is taken as it is
		folder("R+D");
		JsonNode created = send(post("/content/documents?path=/R+D"), "{\"name\":\"Guide\",\"description\":\"v1\"}", status().isOk());
		String id = created.get("id").asText();
		// The parent path and the document name join with a slash: "/R+D" and "Guide" give
		// "/R+D/Guide".
		assertEquals("/R+D/Guide", created.get("path").asText());
		// Index 1 of contentLinks is the stream link; for id X its uri is STREAM +
		// "/ContentDocument/X".
		assertEquals(STREAM + "/ContentDocument/" + id, created.get("contentLinks").get(1).get("uri").asText());

		// Reads by id without an authenticated user and gets back the description given at
		// creation.
		JsonNode byId = json(mvc.perform(get("/content/82/" + id).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		assertEquals("v1", byId.get("description").asText());
		assertEquals(id, json(mvc.perform(get("/content/82?path=/R+D/Guide").accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk())).get("id").asText());

		// The update URL carries no id, so the id comes from the body; internalVersion 1 is the
		// version the document was created with. The new name shows in the path, and the version
		// rises to 2.
		JsonNode updated = send(put("/content/82"), "{\"id\":\"" + id + "\",\"name\":\"Handbook\",\"description\":\"v2\",\"internalVersion\":1}", status().isOk());
		assertEquals("/R+D/Handbook", updated.get("path").asText());
		assertEquals(2, updated.get("internalVersion").asLong());
		// Version 1 is still readable after the rename and still holds the old name.
		JsonNode first = json(mvc.perform(get("/content/documents/" + id + "?version=1").accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		assertEquals("Guide", first.get("name").asText());
		// Path plus version selects the new version by its new path.
		assertEquals("v2", json(mvc.perform(get("/content/documents?path=/R+D/Handbook&version=2").accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk())).get("description").asText());

		// After the delete, both the current read and the read of version 1 answer 404, so no
		// version is left behind.
		mvc.perform(delete("/content/documents/" + id).with(user("alice"))).andExpect(status().isNoContent());
		mvc.perform(get("/content/documents/" + id)).andExpect(status().isNotFound());
		mvc.perform(get("/content/documents/" + id + "?version=1")).andExpect(status().isNotFound());
	}

	@Test
	void answersTheErrorsOfDocuments() throws Exception {
		folder("Letters");
		// A stored document named "Offer" gives the later requests a name to clash with and an id
		// with version 1.
		String id = send(post("/content/82?path=/Letters"), "{\"name\":\"Offer\"}", status().isOk()).get("id").asText();

		// The parent path does not exist, so the create answers 404.
		mvc.perform(post("/content/82?path=/Nowhere").with(user("alice")).contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"X\"}"))
				.andExpect(status().isNotFound());
		// A second document of the same name in the same folder answers 409.
		mvc.perform(post("/content/82?path=/Letters").with(user("alice")).contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"Offer\"}"))
				.andExpect(status().isConflict());
		// A name holding a slash is rejected with 400.
		mvc.perform(post("/content/82?path=/Letters").with(user("alice")).contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"a/b\"}"))
				.andExpect(status().isBadRequest());
		// internalVersion 7 does not match the stored version 1, so the update answers 409.
		mvc.perform(put("/content/documents").with(user("alice")).contentType(MediaType.APPLICATION_JSON)
				.content("{\"id\":\"" + id + "\",\"name\":\"Offer\",\"internalVersion\":7}")).andExpect(status().isConflict());
		// An unknown id answers 404 on update, on versioned read and on delete alike.
		mvc.perform(put("/content/documents").with(user("alice")).contentType(MediaType.APPLICATION_JSON)
				.content("{\"id\":\"none\",\"name\":\"Offer\",\"internalVersion\":1}")).andExpect(status().isNotFound());
		mvc.perform(get("/content/82/" + id + "?version=9")).andExpect(status().isNotFound());
		mvc.perform(get("/content/documents?path=/Letters/None")).andExpect(status().isNotFound());
		mvc.perform(delete("/content/82/none").with(user("alice"))).andExpect(status().isNotFound());
	}
}
