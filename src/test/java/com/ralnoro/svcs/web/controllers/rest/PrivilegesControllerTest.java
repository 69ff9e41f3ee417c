/*
 * Tests the privilege endpoints under /authorities/privileges. A privilege's display name and
 * description are label sets: a default locale plus a map from locale to text. managesPrivileges
 * creates pv-read, finds it with its self link in the list, then updates the whole privilege and
 * each label set separately. answersTheErrorsOfPrivileges checks that a batch with one invalid
 * entry creates nothing, and which status each endpoint gives for a missing privilege or a missing
 * display name. The static PRIVILEGES, labels and withJson are also used by other controller tests
 * in this package.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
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
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class PrivilegesControllerTest {

	static final String PRIVILEGES = "/authorities/privileges";

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	/**
	 * Builds a label set with one locale that is also its default; labels("en_US", "Read") gives
	 * {"defaultLocale":"en_US","labels":{"en_US":"Read"}}.
	 */
	static String labels(String locale, String text) {
		return "{\"defaultLocale\":\"" + locale + "\",\"labels\":{\"" + locale + "\":\"" + text + "\"}}";
	}

	static MockHttpServletRequestBuilder withJson(MockHttpServletRequestBuilder request, String body) {
		// Sets both Content-Type and Accept to JSON, so the controller parses the body and also
		// answers in JSON.
		return request.contentType(MediaType.APPLICATION_JSON).accept(MediaType.APPLICATION_JSON).content(body);
	}

	private ResultActions send(MockHttpServletRequestBuilder request, String body) throws Exception {
		return mvc.perform(withJson(request, body));
	}

	private JsonNode read(String uri) throws Exception {
		return json(mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	@Test
	void managesPrivileges() throws Exception {
		send(post(PRIVILEGES), "{\"privileges\":[{\"name\":\"pv-read\",\"displayName\":" + labels("en_US", "Read")
				+ ",\"description\":" + labels("en_US", "May read") + "}]}").andExpect(status().isCreated());

		// Becomes true once any entry is named pv-read and has a first link pointing at its own
		// URI; the |= keeps it true through later entries.
		boolean listed = false;
		for (JsonNode privilege : read(PRIVILEGES).get("privileges")) {
			listed |= privilege.get("name").asText().equals("pv-read")
					&& privilege.get("links").get(0).get("href").asText().equals(PRIVILEGES + "/pv-read");
		}
		assertTrue(listed);
		JsonNode privilege = read(PRIVILEGES + "/pv-read");
		assertEquals("Read", privilege.get("displayName").get("labels").get("en_US").asText());
		assertEquals("May read", privilege.get("description").get("labels").get("en_US").asText());

		// a body without description keeps it
		send(put(PRIVILEGES + "/pv-read"), "{\"name\":\"pv-read\",\"displayName\":" + labels("de_DE", "Lesen") + "}")
				.andExpect(status().isOk());
		// The display name and the description each have their own URI under the privilege,
		// readable apart from it.
		assertEquals("Lesen", read(PRIVILEGES + "/pv-read/displayName").get("labels").get("de_DE").asText());
		assertEquals("May read", read(PRIVILEGES + "/pv-read/description").get("labels").get("en_US").asText());

		send(put(PRIVILEGES + "/pv-read/displayName"), labels("fr_FR", "Lire")).andExpect(status().isOk());
		JsonNode displayName = read(PRIVILEGES + "/pv-read/displayName");
		assertEquals("fr_FR", displayName.get("defaultLocale").asText());
		// The label set is replaced, not merged: Lire is the only label left, and the earlier
		// de_DE label is gone.
		assertEquals("{\"fr_FR\":\"Lire\"}", displayName.get("labels").toString());
		send(put(PRIVILEGES + "/pv-read/description"), labels("fr_FR", "Peut lire")).andExpect(status().isOk());
		assertEquals("Peut lire", read(PRIVILEGES + "/pv-read/description").get("labels").get("fr_FR").asText());

		// empty labels remove the description
		send(put(PRIVILEGES + "/pv-read/description"), "{\"labels\":{}}").andExpect(status().isOk());
		// A privilege without a description answers 204 on its description URI, not 404.
		mvc.perform(get(PRIVILEGES + "/pv-read/description")).andExpect(status().isNoContent());
	}

	@Test
	void answersTheErrorsOfPrivileges() throws Exception {
		// one without display name: none is created, so that the request can be sent again with one
		send(post(PRIVILEGES), "{\"privileges\":[{\"name\":\"pv-first\",\"displayName\":" + labels("en_US", "First")
				+ "},{\"name\":\"pv-nameless\"}]}").andExpect(status().isBadRequest());
		// pv-first was valid, yet it is absent too, so the batch is rejected as a whole.
		mvc.perform(get(PRIVILEGES + "/pv-first")).andExpect(status().isNotFound());
		mvc.perform(get(PRIVILEGES + "/pv-nameless")).andExpect(status().isNotFound());
		send(post(PRIVILEGES), "{\"privileges\":[{\"name\":\"pv-nameless\",\"displayName\":" + labels("en_US", "Named")
				+ "}]}").andExpect(status().isCreated());
		mvc.perform(get(PRIVILEGES + "/pv-nameless/description")).andExpect(status().isNoContent());
		// The display name is required on update as it is on creation, and it cannot be set to
		// empty labels either; both requests answer 400.
		send(put(PRIVILEGES + "/pv-nameless"), "{\"name\":\"pv-nameless\"}").andExpect(status().isBadRequest());
		send(put(PRIVILEGES + "/pv-nameless/displayName"), "{\"labels\":{}}").andExpect(status().isBadRequest());

		// For a privilege that does not exist, each read and write below answers 404.
		mvc.perform(get(PRIVILEGES + "/pv-none")).andExpect(status().isNotFound());
		mvc.perform(get(PRIVILEGES + "/pv-none/displayName")).andExpect(status().isNotFound());
		mvc.perform(get(PRIVILEGES + "/pv-none/description")).andExpect(status().isNotFound());
		// the path names the privilege, not the body
		send(put(PRIVILEGES + "/pv-none"), "{\"name\":\"pv-nameless\",\"displayName\":" + labels("en_US", "None") + "}")
				.andExpect(status().isNotFound());
		send(put(PRIVILEGES + "/pv-none/displayName"), labels("en_US", "None")).andExpect(status().isNotFound());
		send(put(PRIVILEGES + "/pv-none/description"), labels("en_US", "None")).andExpect(status().isNotFound());
	}
}
