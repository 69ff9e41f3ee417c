/*
 * Tests the object-type REST endpoints through MockMvc against the WebConfig context: creating
 * types, listing and searching them, updating one, and attaching localized names and an icon. The
 * first test walks type 9501 step by step, and each step reads back what the previous one wrote,
 * so the order of the calls matters. The second test expects the error status of each endpoint for
 * an id already taken (82), an id that is never created (9599), or an icon sent with a text
 * content type. The two tests use different ids, so neither depends on what the other stored.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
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
class ObjectTypesControllerTest {

	/**
	 * Uploaded as the icon and expected back unchanged, so the test checks that the body
	 * round-trips byte for byte.
	 */
	private static final byte[] ICON = {'G', 'I', 'F', '8', '9', 'a', 1};

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		// Each test gets a new MockMvc built over the injected web context.
		mvc = WebTests.mockMvc(context);
	}

	/**
	 * GETs the URI asking for JSON, fails the test unless the status is 200, and returns the
	 * parsed body.
	 */
	private JsonNode read(String uri) throws Exception {
		return json(mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	@Test
	void administersAnObjectType() throws Exception {
		// A body holding only an id is accepted, so name and flags are optional when a type is
		// created.
		mvc.perform(post("/types/objects").contentType(MediaType.APPLICATION_JSON).content("{\"id\":9500}")).andExpect(status().isCreated());
		mvc.perform(post("/types/objects").contentType(MediaType.APPLICATION_JSON).content("{\"id\":9501,\"name\":\"Cube\",\"lifecyclable\":true}"))
				.andExpect(status().isCreated());
		assertTrue(read("/types/objects").get("types").toString().contains("\"name\":\"Cube\""));
		// The name parameter takes several names separated by '|', and a name with no type matches
		// nothing: Cube|Nope gives [9501], and the unnamed 9500 is not matched.
		assertEquals("[9501]", read("/content/objectTypes?name=Cube|Nope").get("items").findValuesAsText("id").toString());

		// The PUT replaces the whole type: lifecyclable is left out of this body, so the read
		// below finds it false although it was created true.
		mvc.perform(put("/types/objects/9501").contentType(MediaType.APPLICATION_JSON).content("{\"id\":9501,\"name\":\"Cube\",\"container\":true}"))
				.andExpect(status().isNoContent());
		JsonNode updated = read("/types/objects/9501");
		assertEquals(true, updated.get("container").asBoolean());
		assertEquals(false, updated.get("lifecyclable").asBoolean());

		mvc.perform(post("/types/objects/9501/ui/localizedNames").contentType(MediaType.APPLICATION_JSON)
				.content("{\"localizedNames\":[{\"locale\":\"de_DE\",\"name\":\"Wuerfel\"}]}")).andExpect(status().isCreated());
		assertEquals("[{\"locale\":\"de_DE\",\"name\":\"Wuerfel\"}]", read("/types/objects/9501/ui/localizedNames").get("localizedNames").toString());

		// The icon is sent as raw bytes with an image content type rather than as JSON.
		mvc.perform(post("/types/objects/9501/ui/icon").contentType(MediaType.IMAGE_GIF).content(ICON)).andExpect(status().isCreated());
		assertArrayEquals(ICON, mvc.perform(get("/types/objects/9501/ui/icon")).andExpect(status().isOk())
				.andReturn().getResponse().getContentAsByteArray());
	}

	@Test
	void answersTheErrorsOfObjectTypes() throws Exception {
		// Creating id 82 again answers 409 Conflict, so a type with that id already exists in this
		// context.
		mvc.perform(post("/types/objects").contentType(MediaType.APPLICATION_JSON).content("{\"id\":82,\"name\":\"Other\"}"))
				.andExpect(status().isConflict());
		// 9599 is never created, so each endpoint under it below answers 404, reads and writes
		// alike.
		mvc.perform(get("/types/objects/9599")).andExpect(status().isNotFound());
		mvc.perform(put("/types/objects/9599").contentType(MediaType.APPLICATION_JSON).content("{\"id\":9599,\"name\":\"None\"}"))
				.andExpect(status().isNotFound());
		mvc.perform(post("/types/objects/9599/ui/localizedNames").contentType(MediaType.APPLICATION_JSON).content("{\"localizedNames\":[]}"))
				.andExpect(status().isNotFound());
		mvc.perform(get("/types/objects/9599/ui/localizedNames")).andExpect(status().isNotFound());
		mvc.perform(post("/types/objects/9599/ui/icon").contentType(MediaType.IMAGE_PNG).content(ICON)).andExpect(status().isNotFound());
		// On type 82, which exists, an icon sent as text/plain is refused with 415.
		mvc.perform(post("/types/objects/82/ui/icon").contentType(MediaType.TEXT_PLAIN).content(ICON)).andExpect(status().isUnsupportedMediaType());
		mvc.perform(get("/types/objects/29/ui/icon")).andExpect(status().isNotFound());
		mvc.perform(get("/types/objects/9599/ui/icon")).andExpect(status().isNotFound());
	}
}
