/*
 * Checks the read-only identity information endpoints and who may use them. A plain user may read
 * only their own record, while a user who holds the identities authority through a role may list,
 * search and read users and groups. setUp creates the fixture identities and that role grant once,
 * guarded by a static flag, because the context and its data outlive each test. ids keeps only
 * "ii-" identities, so data left by other test classes does not upset the set comparisons.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static com.ralnoro.svcs.web.controllers.rest.IdentityControllerTest.create;
import static com.ralnoro.svcs.web.controllers.rest.PrivilegesControllerTest.labels;
import static com.ralnoro.svcs.web.controllers.rest.PrivilegesControllerTest.withJson;
import static com.ralnoro.svcs.web.controllers.rest.RolesControllerTest.ROLES;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class IdentityInformationControllerTest {

	/** Whether the identities of the tests are made (all tests share the program). */
	private static boolean made;

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) throws Exception {
		mvc = WebTests.mockMvc(context);
		// The flag is set before the creates, so if one fails the next test's setUp does not retry
		// them.
		if (!made) {
			made = true;
			// This user's job title and work email come back as title and emailAddresses.
			String ann = create(mvc, "users", "{\"name\":\"ii-ann\",\"displayName\":\"Ann Info\",\"jobTitle\":\"Clerk\","
					+ "\"emails\":{\"emails\":[{\"type\":\"work\",\"emailAddress\":\"ann@example.com\"}]}}");
			create(mvc, "users", "{\"name\":\"ii-cid\",\"displayName\":\"Cid\"}");
			create(mvc, "usergroups", "{\"name\":\"ii-team\",\"displayName\":\"Team\",\"members\":{\"members\":[{\"id\":\""
					+ ann + "\"}]}}");
			// ii-boss gets the identities authority through a role holding that privilege
			mvc.perform(withJson(post(ROLES), "{\"roles\":[{\"name\":\"ii-admins\",\"displayName\":" + labels("en_US", "A")
					+ ",\"privileges\":{\"privileges\":[{\"name\":\"identities\",\"displayName\":" + labels("en_US", "I")
					+ "}]}}]}")).andExpect(status().isCreated());
			// ii-boss is not created as an identity in this class; it only receives the ii-admins
			// role as an authority, which needs admin.
			mvc.perform(withJson(post("/users/ii-boss/authorities"), "{\"authorities\":[{\"type\":\"role\",\"name\":\"ii-admins\"}]}")
					.with(user("admin"))).andExpect(status().isCreated());
		}
	}

	private JsonNode read(String uri, String user) throws Exception {
		// Sends the GET as the given user and expects 200 with a JSON reply.
		return json(mvc.perform(get(uri).with(user(user)).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	/** The ids of the identities in a list, those of this test only. */
	private static Set<String> ids(JsonNode identities) {
		// A sorted set makes the comparison with Set.of independent of the reply's order.
		Set<String> ids = new TreeSet<>();
		identities.forEach(identity -> ids.add(identity.get("id").asText()));
		// Identities created by other test classes in the shared context are dropped.
		ids.removeIf(id -> !id.startsWith("ii-"));
		return ids;
	}

	@Test
	void readsIdentityInformation() throws Exception {
		// A user reads their own record and sees it as active and not locked.
		JsonNode ann = read("/users/ii-ann", "ii-ann");
		assertEquals("Ann Info Clerk ann@example.com true false", ann.get("displayName").asText() + " "
				+ ann.get("title").asText() + " " + ann.get("emailAddresses").get(0).asText() + " "
				+ ann.get("active").asText() + " " + ann.get("locked").asText());

		assertEquals("Ann Info", read("/users/ii-ann", "ii-boss").get("displayName").asText());
		// The unfiltered user listing holds both users and not the group.
		assertEquals(Set.of("ii-ann", "ii-cid"), ids(read("/users", "ii-boss").get("users")));
		// The keyword differs in case from the display name "Ann Info", yet it finds that user and
		// not the other.
		assertEquals(Set.of("ii-ann"), ids(read("/users?keyword=ANN I", "ii-boss").get("users")));
		// Listed ids that do not exist are left out rather than failing the request.
		assertEquals(Set.of("ii-cid"), ids(read("/users?id=ii-cid,ii-none", "ii-boss").get("users")));
		assertEquals(Set.of("ii-team"), ids(read("/groups", "ii-boss").get("groups")));
		assertEquals(Set.of("ii-team"), ids(read("/groups?keyword=ii-te", "ii-boss").get("groups")));
		assertEquals("Team", read("/groups/ii-team", "ii-boss").get("displayName").asText());
		assertEquals(Set.of("ii-team"), ids(read("/users/ii-ann/groups", "ii-boss").get("groups")));
		// The identities listing returns users and groups together; ii-cid, with no "a" in its
		// name or display name, is not among them.
		assertEquals(Set.of("ii-ann", "ii-team"), ids(read("/identities?keyword=A", "ii-boss").get("identities")));
	}

	@Test
	void answersTheErrorsOfIdentityInformation() throws Exception {
		// A user without the authority gets 401 on every listing and search, and on other
		// identities' records and groups.
		for (String uri : new String[] { "/users/ii-cid", "/users", "/users?keyword=ii", "/users?id=ii-ann",
				"/users/ii-ann/groups", "/groups", "/groups?keyword=ii", "/groups/ii-team", "/identities?keyword=ii" }) {
			mvc.perform(get(uri).with(user("ii-ann"))).andExpect(status().isUnauthorized());
		}
		// With no authenticated user, even a user's own record answers 401.
		mvc.perform(get("/users/ii-ann")).andExpect(status().isUnauthorized());
		mvc.perform(get("/users/ii-none").with(user("ii-boss"))).andExpect(status().isNotFound());
		// A user asking for their own missing record also gets 404 rather than 401.
		mvc.perform(get("/users/ii-none").with(user("ii-none"))).andExpect(status().isNotFound());
		mvc.perform(get("/groups/ii-none").with(user("ii-boss"))).andExpect(status().isNotFound());
	}
}
