/*
 * Drives the folder endpoints. The first test reads the root, creates a child folder with a POST
 * whose path holds the parent, the name and a trailing segment, reads it back by id and deletes
 * it. The second test provokes each error status. Each test takes a fresh MockMvc from the shared
 * context.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class FolderControllerTest {

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	/**
	 * Posts to parent + "/" + name + "/28" as the test user and expects 201 with a JSON reply. For
	 * example, "/content/29/root" and "Reports" post to "/content/29/root/Reports/28".
	 */
	private JsonNode create(String parent, String name) throws Exception {
		return json(mvc.perform(post(parent + "/" + name + "/28").with(user("alice")).accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isCreated()));
	}

	@Test
	void createsReadsAndDeletesAFolder() throws Exception {
		// The root folder reports "/" as its path.
		JsonNode root = json(mvc.perform(get("/content/29/root").accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		assertEquals("/", root.get("path").asText());

		JsonNode created = create("/content/29/root", "Reports");
		String uri = "/content/28/" + created.get("id").asText();
		JsonNode read = json(mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		assertEquals("Reports", read.get("name").asText());
		assertEquals("/Reports", read.get("path").asText());
		// createdBy records the user that sent the create request.
		assertEquals("alice", read.get("createdBy").asText());

		mvc.perform(delete(uri).with(user("alice"))).andExpect(status().isNoContent());
		mvc.perform(get(uri)).andExpect(status().isNotFound());
	}

	@Test
	void answersTheErrorsOfFolders() throws Exception {
		// "Projects" gets a child "Draft", so it is a non-empty parent for the conflict and delete
		// checks below.
		String parent = "/content/28/" + create("/content/29/root", "Projects").get("id").asText();
		create(parent, "Draft");

		mvc.perform(get("/content/28/none")).andExpect(status().isNotFound());
		mvc.perform(delete("/content/28/none").with(user("alice"))).andExpect(status().isNotFound());
		// Creating under an unknown parent id answers 404.
		mvc.perform(post("/content/28/none/Draft/28").with(user("alice"))).andExpect(status().isNotFound());
		// A second child of the same name under the same parent answers 409.
		mvc.perform(post(parent + "/Draft/28").with(user("alice"))).andExpect(status().isConflict());
		// A trailing segment other than the one the helper uses answers 400.
		mvc.perform(post(parent + "/Other/33").with(user("alice"))).andExpect(status().isBadRequest());
		// A folder that still holds a child cannot be deleted and answers 422.
		mvc.perform(delete(parent).with(user("alice"))).andExpect(status().isUnprocessableEntity());
		// Without an authenticated user the delete answers 403, not 401.
		mvc.perform(delete(parent)).andExpect(status().isForbidden());
	}
}
