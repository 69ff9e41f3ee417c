/*
 * Exercises the identity endpoints. Users, user groups and roles are created as admin from JSON
 * and nested: a user in a group, the group in a role, and that role contributing to another. The
 * first test then lists them, looks them up by id and by name, updates one with a version check,
 * walks the relation subresources and deletes a group. The second test covers the error statuses,
 * including a delete refused by an access-control list and allowed once the list grants it.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static com.ralnoro.svcs.web.controllers.rest.PrivilegesControllerTest.withJson;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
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
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class IdentityControllerTest {

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	/** Creates a user, user group or role (users, usergroups, roles) from a JSON body; its id. */
	static String create(MockMvc mvc, String kind, String body) throws Exception {
		// Runs as admin and expects 201; the returned id feeds later bodies and URIs.
		return json(mvc.perform(withJson(post("/identity/" + kind), body).with(user("admin")))
				.andExpect(status().isCreated())).get("id").asText();
	}

	private JsonNode read(String uri) throws Exception {
		// Reads without an authenticated user and expects 200 with a JSON reply.
		return json(mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	/** The names of the identities in a list. */
	private static List<String> names(JsonNode identities) {
		// Names keep the reply's order, so the List equality checks below also check order.
		List<String> names = new ArrayList<>();
		identities.forEach(identity -> names.add(identity.get("name").asText()));
		return names;
	}

	@Test
	void managesUsersGroupsAndRoles() throws Exception {
		// Each list in the body sits in an object whose field repeats the list name, such as
		// "locations":{"locations":[...]}, and replies use the same nesting.
		String user = create(mvc, "users", "{\"name\":\"ic-ann\",\"displayName\":\"Ann\",\"jobTitle\":\"Clerk\","
				+ "\"locations\":{\"locations\":[{\"city\":\"Oslo\",\"type\":\"office\"}]},"
				+ "\"logins\":{\"logins\":[{\"userID\":\"ann\",\"authDomain\":\"web\"}]}}");
		// Each id feeds the next body, so creation order matters: the user joins the group, the
		// group joins ic-readers, and ic-readers contributes to ic-writers.
		String group = create(mvc, "usergroups", "{\"name\":\"ic-team\",\"members\":{\"members\":[{\"id\":\"" + user + "\"}]}}");
		String role = create(mvc, "roles", "{\"name\":\"ic-readers\",\"members\":{\"members\":[{\"id\":\"" + group + "\"}]}}");
		String writers = create(mvc, "roles", "{\"name\":\"ic-writers\",\"contributingRoles\":{\"contributingRoles\":[{\"id\":\""
				+ role + "\"}]}}");

		// The listings may hold identities made by other tests in the shared context, so only
		// containment is checked.
		assertTrue(names(read("/identity/151").get("users")).contains("ic-ann"));
		assertTrue(names(read("/identity/152").get("userGroups")).contains("ic-team"));
		assertTrue(names(read("/identity/148").get("roles")).containsAll(List.of("ic-readers", "ic-writers")));
		JsonNode ann = read("/identity/users/" + user);
		// Four fields are joined with spaces; createdBy is "admin" because create runs as admin.
		assertEquals("Ann office Oslo admin", ann.get("displayName").asText() + " "
				+ ann.get("locations").get("locations").get(0).get("type").asText() + " "
				+ ann.get("locations").get("locations").get(0).get("city").asText() + " " + ann.get("createdBy").asText());
		assertEquals(group, read("/identity/usergroups?name=ic-team").get("id").asText());
		assertEquals(writers, read("/identity/roles/" + writers).get("id").asText());
		assertEquals(user, read("/identity/users?name=ic-ann").get("id").asText());

		// The body carries only id, jobTitle and the current version 1. The display name set at
		// creation survives, so fields left out of the body stay unchanged, and the version rises
		// to 2.
		JsonNode updated = json(mvc.perform(withJson(put("/identity/users"), "{\"id\":\"" + user
				+ "\",\"jobTitle\":\"Head clerk\",\"internalVersion\":1}").with(user("admin"))).andExpect(status().isOk()));
		assertEquals("Head clerk Ann 2", updated.get("jobTitle").asText() + " " + updated.get("displayName").asText() + " "
				+ updated.get("internalVersion").asText());

		assertEquals("ann", read("/identity/151/" + user + "/logins").get("logins").get(0).get("userID").asText());
		// Each relation read returns just the one directly linked identity, so membership does not
		// spread along the chain of group and roles.
		assertEquals(List.of("ic-ann"), names(read("/identity/152/" + group + "/members").get("members")));
		assertEquals(List.of("ic-team"), names(read("/identity/151/" + user + "/memberships").get("memberships")));
		assertEquals(List.of("ic-readers"), names(read("/identity/152/" + group + "/memberships").get("memberships")));
		assertEquals(List.of("ic-team"), names(read("/identity/148/" + role + "/members").get("members")));
		// The contributing roles come back under the field "roles", not "contributingRoles".
		assertEquals(List.of("ic-readers"), names(read("/identity/148/" + writers + "/contributing-roles").get("roles")));

		// Deleting the group also removes it from the user's memberships, which become empty.
		mvc.perform(delete("/identity/152/" + group).with(user("admin"))).andExpect(status().isNoContent());
		mvc.perform(get("/identity/usergroups/" + group)).andExpect(status().isNotFound());
		assertEquals(0, read("/identity/151/" + user + "/memberships").get("memberships").size());
	}

	@Test
	void answersTheErrorsOfIdentities() throws Exception {
		String user = create(mvc, "users", "{\"name\":\"ic-bob\"}");
		mvc.perform(get("/identity/users/none")).andExpect(status().isNotFound());
		mvc.perform(get("/identity/roles?name=none")).andExpect(status().isNotFound());
		// Reading users with neither id nor name answers 400.
		mvc.perform(get("/identity/users")).andExpect(status().isBadRequest());
		// These four relation requests on the user's id each pair a segment and a relation unlike
		// the successful reads above; logins and members answer 400, while memberships and
		// contributing-roles answer 404.
		mvc.perform(get("/identity/148/" + user + "/logins")).andExpect(status().isBadRequest());
		mvc.perform(get("/identity/151/" + user + "/members")).andExpect(status().isBadRequest());
		mvc.perform(get("/identity/148/" + user + "/memberships")).andExpect(status().isNotFound());
		mvc.perform(get("/identity/151/" + user + "/contributing-roles")).andExpect(status().isNotFound());
		// A stale version 7 answers 409, even though this request carries no authenticated user.
		mvc.perform(withJson(put("/identity/users"), "{\"id\":\"" + user + "\",\"internalVersion\":7}"))
				.andExpect(status().isConflict());
		// A user's id sent to the roles endpoint is not found, so ids are looked up within the
		// addressed kind only.
		mvc.perform(withJson(put("/identity/roles"), "{\"id\":\"" + user + "\"}")).andExpect(status().isNotFound());

		// an access-control list that denies admin the delete of the user
		String acl = "{\"accessControlEntries\":[{\"principal\":{\"name\":\"admin\",\"type\":\"USER\"},\"read\":\"GRANTED\","
				+ "\"write\":\"GRANTED\",\"delete\":\"%s\",\"administer\":\"UNSET\",\"create\":\"UNSET\"}],\"inheritable\":false}";
		// String.format fills the delete permission; here DENIED is set on the user through the
		// content permissions endpoint.
		mvc.perform(withJson(put("/content/151/" + user + "/permissions"), String.format(acl, "DENIED")).with(user("admin")))
				.andExpect(status().isOk());
		// Even admin is refused with 403 while the list denies delete, and so is a request with no
		// user.
		mvc.perform(delete("/identity/151/" + user).with(user("admin"))).andExpect(status().isForbidden());
		mvc.perform(delete("/identity/151/" + user)).andExpect(status().isForbidden());
		// Once the list grants delete the same request answers 204, and repeating it answers 404.
		mvc.perform(withJson(put("/content/151/" + user + "/permissions"), String.format(acl, "GRANTED")).with(user("admin")))
				.andExpect(status().isOk());
		mvc.perform(delete("/identity/151/" + user).with(user("admin"))).andExpect(status().isNoContent());
		mvc.perform(delete("/identity/151/" + user).with(user("admin"))).andExpect(status().isNotFound());
	}
}
