/*
 * Checks that assigning a role through /users/{user}/authorities takes effect in endpoint
 * authorization, and that only a user allowed to administer the role may assign it. setUp places a
 * test filter after the sign-in filter. On each request, that filter asks AuthorizationUtil which
 * of three endpoint names the signed-in user passes and records them in a shared list. passedBy
 * sends a read of the roles as a given user and copies that list, so tests compare what a user
 * passes before and after an assignment. Privileges and roles are created through their own
 * endpoints, using the path constants and JSON helpers of the privileges and roles tests.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static com.ralnoro.svcs.web.controllers.rest.PrivilegesControllerTest.PRIVILEGES;
import static com.ralnoro.svcs.web.controllers.rest.PrivilegesControllerTest.labels;
import static com.ralnoro.svcs.web.controllers.rest.PrivilegesControllerTest.withJson;
import static com.ralnoro.svcs.web.controllers.rest.RolesControllerTest.ROLES;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ralnoro.svcs.authentication.helper.SignInFilter;
import com.ralnoro.svcs.authorization.client.Role;
import com.ralnoro.svcs.authorization.client.RoleService;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.controllers.rest.util.AuthorizationUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class AssignedAuthoritiesControllerTest {

	private MockMvc mvc;

	/** The endpoints that the user of the last request passed, of those the checks ask about. */
	private final List<String> passed = new ArrayList<>();

	@BeforeEach
	void setUp(WebApplicationContext context) {
		// the program behind its sign-in filter, and behind that the endpoint checks of the controllers
		Filter checks = (request, response, chain) -> {
			// Cleared first, so the list describes only the current request. SignInFilter is added
			// before this filter, so the user is already signed in when the checks run.
			passed.clear();
			for (String endpoint : List.of("aa-role", "aa-priv", "aa-other")) {
				if (AuthorizationUtil.isUserAuthorizedForEndpoint(endpoint)) {
					passed.add(endpoint);
				}
			}
			// Hands the request on after the checks, so the controllers still answer normally.
			chain.doFilter(request, response);
		};
		mvc = MockMvcBuilders.webAppContextSetup(context).addFilters(new SignInFilter(), checks).build();
	}

	private List<String> passedBy(String user) throws Exception {
		// Reading the roles list serves only to run the filters as this user, and it must answer
		// 200.
		mvc.perform(get(ROLES).with(user(user))).andExpect(status().isOk());
		// Copied because the next request clears the shared list.
		return new ArrayList<>(passed);
	}

	@Test
	void assignsRolesToAUser(@Autowired RoleService roles) throws Exception {
		mvc.perform(withJson(post(PRIVILEGES), "{\"privileges\":[{\"name\":\"aa-priv\",\"displayName\":"
				+ labels("en_US", "P") + "}]}")).andExpect(status().isCreated());
		mvc.perform(withJson(post(ROLES), "{\"roles\":[{\"name\":\"aa-role\",\"displayName\":" + labels("en_US", "R")
				+ ",\"privileges\":{\"privileges\":[{\"name\":\"aa-priv\"}]}}]}")).andExpect(status().isCreated());
		// Before any assignment carol passes nothing. aa-other is not created anywhere in this
		// file, so it stays out of every result.
		assertEquals(List.of(), passedBy("carol"));

		// no user, nor one whom the role's access-control list denies its administration, may assign it
		String assignment = "{\"authorities\":[{\"type\":\"role\",\"name\":\"aa-role\"}]}";
		mvc.perform(withJson(post("/users/carol/authorities"), assignment)).andExpect(status().isForbidden());
		// Access-control entry template: the first %s is the principal name and the second is the
		// administer grant. All other rights are granted.
		String ace = "{\"principal\":{\"name\":\"%s\",\"type\":\"USER\"},\"read\":\"GRANTED\",\"write\":\"GRANTED\","
				+ "\"delete\":\"GRANTED\",\"administer\":\"%s\",\"create\":\"GRANTED\"}";
		// Replaces the permissions of the role, addressed by its object type and id, so carol is
		// denied administration while admin keeps it.
		mvc.perform(withJson(put("/content/" + Role.OBJECT_TYPE + "/" + roles.getRoleByName("aa-role").getId() + "/permissions"),
				"{\"accessControlEntries\":[" + String.format(ace, "carol", "DENIED") + "," + String.format(ace, "admin", "GRANTED")
						+ "],\"inheritable\":false}").with(user("admin"))).andExpect(status().isOk());
		mvc.perform(withJson(post("/users/carol/authorities"), assignment).with(user("carol"))).andExpect(status().isForbidden());
		assertEquals(List.of(), passedBy("carol"));

		// Signed in as admin, the same body creates the assignment.
		mvc.perform(withJson(post("/users/carol/authorities"), assignment).with(user("admin"))).andExpect(status().isCreated());
		// The read-back strips each field serialized as null, so the comparison covers only type
		// and name.
		assertEquals("{\"authorities\":[{\"type\":\"role\",\"name\":\"aa-role\"}]}",
				json(mvc.perform(get("/users/carol/authorities").accept(MediaType.APPLICATION_JSON))).toString()
						.replaceAll(",\"[a-zA-Z]+\":null", ""));
		// Once assigned, carol passes both the role's endpoint and its privilege's endpoint,
		// listed in the order the filter checks them. dave, who was never assigned, passes none.
		assertEquals(List.of("aa-role", "aa-priv"), passedBy("carol"));
		assertEquals(List.of(), passedBy("dave"));
	}

	@Test
	void answersTheErrorsOfAssignments() throws Exception {
		// Only roles are accepted here: a privilege type, or no type at all, answers 400.
		mvc.perform(withJson(post("/users/erin/authorities"), "{\"authorities\":[{\"type\":\"privilege\",\"name\":\"aa-priv\"}]}"))
				.andExpect(status().isBadRequest());
		mvc.perform(withJson(post("/users/erin/authorities"), "{\"authorities\":[{\"name\":\"aa-role\"}]}"))
				.andExpect(status().isBadRequest());
		// A role name that does not exist yields no error status; instead, the exception
		// propagates out of perform.
		assertThrows(Exception.class, () -> mvc.perform(withJson(post("/users/erin/authorities"),
				"{\"authorities\":[{\"type\":\"role\",\"name\":\"aa-none\"}]}")));
		// None of the failed attempts left an assignment for erin.
		assertEquals("{\"authorities\":[]}",
				json(mvc.perform(get("/users/erin/authorities").accept(MediaType.APPLICATION_JSON))).toString());
	}
}
