/*
 * Tests the role endpoints under /authorities/roles. Like privileges, roles have label sets for
 * their display name and description, and they also hold a set of privileges that are shown as
 * links. managesRoles creates a role that refers to one existing privilege and creates another
 * inline, then adds privileges, replaces them and relabels the role. answersTheErrorsOfRoles
 * checks that a batch with any invalid role or inline privilege creates nothing, and which status
 * each endpoint gives for a missing display name or an unknown role. It reuses PRIVILEGES, labels
 * and withJson from PrivilegesControllerTest, so a role's privileges can be checked through the
 * privilege endpoints.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.controllers.rest.PrivilegesControllerTest.PRIVILEGES;
import static com.ralnoro.svcs.web.controllers.rest.PrivilegesControllerTest.labels;
import static com.ralnoro.svcs.web.controllers.rest.PrivilegesControllerTest.withJson;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class RolesControllerTest {

	static final String ROLES = "/authorities/roles";

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	private ResultActions send(MockHttpServletRequestBuilder request, String body) throws Exception {
		return mvc.perform(withJson(request, body));
	}

	private JsonNode read(String uri) throws Exception {
		return json(mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	/**
	 * Turns each link into "rel href", for example "privilege /authorities/privileges/rl-p1", so
	 * whole links compare as strings; the list keeps the order of the links array.
	 */
	private static List<String> hrefs(JsonNode role) {
		List<String> hrefs = new ArrayList<>();
		role.get("links").forEach(link -> hrefs.add(link.get("rel").asText() + " " + link.get("href").asText()));
		return hrefs;
	}

	@Test
	void managesRoles() throws Exception {
		send(post(PRIVILEGES), "{\"privileges\":[{\"name\":\"rl-p1\",\"displayName\":" + labels("en_US", "P1")
				+ "},{\"name\":\"rl-p3\",\"displayName\":" + labels("en_US", "P3") + "}]}").andExpect(status().isCreated());
		// rl-p1 exists, rl-p2 is created with the role
		send(post(ROLES), "{\"roles\":[{\"name\":\"rl-admin\",\"displayName\":" + labels("en_US", "Admins")
				+ ",\"privileges\":{\"privileges\":[{\"name\":\"rl-p1\"},{\"name\":\"rl-p2\",\"displayName\":"
				+ labels("en_US", "P2") + "}]}}]}").andExpect(status().isCreated());
		// rl-p2 was created through the role and can be read as a privilege in its own right.
		assertEquals("P2", read(PRIVILEGES + "/rl-p2/displayName").get("labels").get("en_US").asText());

		JsonNode listed = null;
		// Ends as the last role named rl-admin, or null if there is none, in which case hrefs
		// throws NullPointerException.
		for (JsonNode role : read(ROLES).get("roles")) {
			listed = role.get("name").asText().equals("rl-admin") ? role : listed;
		}
		// In the listing a role carries a self link besides its privilege links.
		assertTrue(hrefs(listed).containsAll(List.of("privilege " + PRIVILEGES + "/rl-p1",
				"privilege " + PRIVILEGES + "/rl-p2", "self " + ROLES + "/rl-admin")));
		JsonNode role = read(ROLES + "/rl-admin");
		assertEquals("Admins", role.get("displayName").get("labels").get("en_US").asText());
		// The single-role read has only the two privilege links and no self link.
		assertEquals(2, hrefs(role).size());

		// Adding privileges answers 201, and its body's links already include the added privilege.
		JsonNode added = json(send(post(ROLES + "/rl-admin/privileges"), "{\"privileges\":[{\"name\":\"rl-p3\"}]}")
				.andExpect(status().isCreated()));
		assertTrue(hrefs(added).contains("privilege " + PRIVILEGES + "/rl-p3"));
		// rl-p3 is added alongside rl-p1 and rl-p2 and does not replace them.
		assertEquals(3, hrefs(read(ROLES + "/rl-admin")).size());

		// the update replaces the privileges
		send(put(ROLES + "/rl-admin"), "{\"name\":\"rl-admin\",\"displayName\":" + labels("en_US", "Administrators")
				+ ",\"description\":" + labels("en_US", "Run it all")
				+ ",\"privileges\":{\"privileges\":[{\"name\":\"rl-p1\"}]}}").andExpect(status().isOk());
		role = read(ROLES + "/rl-admin");
		// The exact list equality shows that only rl-p1 is left, with rl-p2 and rl-p3 dropped.
		assertEquals(List.of("privilege " + PRIVILEGES + "/rl-p1"), hrefs(role));
		assertEquals("Administrators", role.get("displayName").get("labels").get("en_US").asText());
		assertEquals("Run it all", read(ROLES + "/rl-admin/description").get("labels").get("en_US").asText());

		send(put(ROLES + "/rl-admin/displayName"), labels("fr_FR", "Admins FR")).andExpect(status().isOk());
		// As with privileges, the PUT replaces the whole label set, and the en_US label is gone.
		assertEquals("{\"fr_FR\":\"Admins FR\"}", read(ROLES + "/rl-admin/displayName").get("labels").toString());
		send(put(ROLES + "/rl-admin/description"), labels("fr_FR", "Tout")).andExpect(status().isOk());
		assertEquals("Tout", read(ROLES + "/rl-admin/description").get("labels").get("fr_FR").asText());
		// a body without description keeps it; empty labels remove it
		send(put(ROLES + "/rl-admin"), "{\"displayName\":" + labels("en_US", "Admins") + "}").andExpect(status().isOk());
		// That PUT named no role in its body, so the role is taken from the path, and the fr_FR
		// description survived it.
		assertEquals("Tout", read(ROLES + "/rl-admin/description").get("labels").get("fr_FR").asText());
		send(put(ROLES + "/rl-admin/description"), "{\"labels\":{}}").andExpect(status().isOk());
		mvc.perform(get(ROLES + "/rl-admin/description")).andExpect(status().isNoContent());
	}

	@Test
	void answersTheErrorsOfRoles() throws Exception {
		// no display name, for a role or a new privilege of it: nothing is created
		send(post(ROLES), "{\"roles\":[{\"name\":\"rl-first\",\"displayName\":" + labels("en_US", "F")
				+ ",\"privileges\":{\"privileges\":[{\"name\":\"rl-pfirst\",\"displayName\":" + labels("en_US", "P")
				+ "}]}},{\"name\":\"rl-nameless\"}]}").andExpect(status().isBadRequest());
		// Neither rl-first nor its inline privilege rl-pfirst exists, although both were valid.
		mvc.perform(get(ROLES + "/rl-first")).andExpect(status().isNotFound());
		mvc.perform(get(PRIVILEGES + "/rl-pfirst")).andExpect(status().isNotFound());
		// A new inline privilege without a display name fails the same way, and neither the role
		// nor the privilege is created.
		send(post(ROLES), "{\"roles\":[{\"name\":\"rl-nameless\",\"displayName\":" + labels("en_US", "N")
				+ ",\"privileges\":{\"privileges\":[{\"name\":\"rl-pnameless\"}]}}]}").andExpect(status().isBadRequest());
		mvc.perform(get(ROLES + "/rl-nameless")).andExpect(status().isNotFound());
		mvc.perform(get(PRIVILEGES + "/rl-pnameless")).andExpect(status().isNotFound());

		send(post(ROLES), "{\"roles\":[{\"name\":\"rl-user\",\"displayName\":" + labels("en_US", "Users") + "}]}")
				.andExpect(status().isCreated());
		mvc.perform(get(ROLES + "/rl-user/description")).andExpect(status().isNoContent());
		// Adding a privilege that does not exist, with no display name to create it from, answers
		// 400.
		send(post(ROLES + "/rl-user/privileges"), "{\"privileges\":[{\"name\":\"rl-pnone\"}]}")
				.andExpect(status().isBadRequest());
		// A role update needs a display name: a body holding only a description is refused.
		send(put(ROLES + "/rl-user"), "{\"description\":" + labels("en_US", "D") + "}").andExpect(status().isBadRequest());
		send(put(ROLES + "/rl-user/displayName"), "{\"labels\":{}}").andExpect(status().isBadRequest());

		// For an unknown role, each read and write below answers 404.
		mvc.perform(get(ROLES + "/rl-none")).andExpect(status().isNotFound());
		mvc.perform(get(ROLES + "/rl-none/displayName")).andExpect(status().isNotFound());
		mvc.perform(get(ROLES + "/rl-none/description")).andExpect(status().isNotFound());
		send(put(ROLES + "/rl-none"), "{\"displayName\":" + labels("en_US", "N") + "}").andExpect(status().isNotFound());
		send(put(ROLES + "/rl-none/displayName"), labels("en_US", "N")).andExpect(status().isNotFound());
		send(put(ROLES + "/rl-none/description"), labels("en_US", "N")).andExpect(status().isNotFound());
		// An empty privilege list still answers 404, because the role itself does not exist.
		send(post(ROLES + "/rl-none/privileges"), "{\"privileges\":[]}").andExpect(status().isNotFound());
	}
}
