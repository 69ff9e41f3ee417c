/*
 * Tests the access-control lists of content objects and the effective permissions derived from
 * them, over MockMvc. Helpers create folders as alice, build a one-entry list body, PUT it, and
 * read a user's effective permissions as five words in the order read, write, delete, administer,
 * create. The tests cover replacing and deleting a list, how the lists of a parent and a child
 * combine for one user, deleting lists with includeChildren, and the statuses returned for unknown
 * objects or a malformed path. Every folder gets a new name, so the tests do not share lists.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static com.ralnoro.svcs.web.controllers.rest.PrivilegesControllerTest.withJson;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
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
class PermissionsControllerTest {

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	/**
	 * POSTs to parent/name/28 as alice, expects 201, and turns the returned id into the folder's
	 * path; for example, parent /content/29/root and name AclFolder give /content/28/{new id}. A
	 * folder is therefore always addressed under 28, whatever path its parent was reached by.
	 */
	private String folder(String parent, String name) throws Exception {
		JsonNode folder = json(mvc.perform(post(parent + "/" + name + "/28").with(user("alice"))
				.accept(MediaType.APPLICATION_JSON)).andExpect(status().isCreated()));
		return "/content/28/" + folder.get("id").asText();
	}

	/** An access-control list with one entry for a user: read, write, delete, administer, create. */
	private static String acl(String user, boolean inheritable, String... permissions) {
		// permissions must hold at least five values in the order given above; a shorter array
		// throws ArrayIndexOutOfBoundsException, and values past the fifth are ignored.
		return "{\"accessControlEntries\":[{\"principal\":{\"name\":\"" + user + "\",\"type\":\"USER\"},\"read\":\""
				+ permissions[0] + "\",\"write\":\"" + permissions[1] + "\",\"delete\":\"" + permissions[2]
				+ "\",\"administer\":\"" + permissions[3] + "\",\"create\":\"" + permissions[4] + "\"}],\"inheritable\":"
				+ inheritable + "}";
	}

	private void setAcl(String object, String acl) throws Exception {
		// Replacing a list is expected to answer 200, not 204.
		mvc.perform(withJson(put(object + "/permissions"), acl).with(user("alice"))).andExpect(status().isOk());
	}

	/** The user's effective permissions: read, write, delete, administer, create. */
	private String effective(String object, String user) throws Exception {
		// The request runs as the user being asked about, and the answer must name that same user
		// as its principal.
		JsonNode permissions = json(mvc.perform(get(object + "/effectivePermissions").with(user(user))
				.accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		assertEquals(user, permissions.get("principal").get("name").asText());
		return permissions.get("read").asText() + " " + permissions.get("write").asText() + " "
				+ permissions.get("delete").asText() + " " + permissions.get("administer").asText() + " "
				+ permissions.get("create").asText();
	}

	@Test
	void managesTheAccessControlListOfAFolder() throws Exception {
		String folder = folder("/content/29/root", "AclFolder");
		// A new folder has no list of its own, so the read answers 204 with no body.
		mvc.perform(get(folder + "/permissions")).andExpect(status().isNoContent());

		setAcl(folder, acl("bob", true, "GRANTED", "DENIED", "DENIED", "UNSET", "UNSET"));
		// The second PUT replaces the first completely, so inheritable and write are taken from
		// it.
		setAcl(folder, acl("bob", false, "GRANTED", "GRANTED", "DENIED", "UNSET", "UNSET"));
		JsonNode acl = json(mvc.perform(get(folder + "/permissions").accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk()));
		assertEquals(false, acl.get("inheritable").asBoolean());
		JsonNode entry = acl.get("accessControlEntries").get(0);
		// administer is left out of the compared string.
		assertEquals("bob USER GRANTED GRANTED DENIED UNSET", entry.get("principal").get("name").asText() + " "
				+ entry.get("principal").get("type").asText() + " " + entry.get("read").asText() + " "
				+ entry.get("write").asText() + " " + entry.get("delete").asText() + " " + entry.get("create").asText());

		mvc.perform(delete(folder + "/permissions")).andExpect(status().isNoContent());
		mvc.perform(get(folder + "/permissions")).andExpect(status().isNoContent());
	}

	@Test
	void effectivePermissionsFollowTheLists() throws Exception {
		String parent = folder("/content/29/root", "EffParent");
		String child = folder(parent, "EffChild");
		// With no list on the child or above it, alice holds all five permissions.
		assertEquals("GRANTED GRANTED GRANTED GRANTED GRANTED", effective(child, "alice"));

		setAcl(parent, acl("alice", true, "GRANTED", "UNSET", "DENIED", "UNSET", "GRANTED"));
		// The parent's inheritable list reaches the child. Read and create are GRANTED and delete
		// is DENIED as set, but write and administer, UNSET in the list, now come out DENIED, so
		// once a list names alice her unset permissions are no longer granted.
		assertEquals("GRANTED DENIED DENIED DENIED GRANTED", effective(child, "alice"));
		// Delete is DENIED, so alice cannot delete the child and gets 403.
		mvc.perform(delete(child).with(user("alice"))).andExpect(status().isForbidden());
		// another user's entry gives alice nothing; the lists of other objects do not count
		assertEquals("DENIED DENIED DENIED DENIED DENIED", effective(child, "bob"));
		assertEquals("GRANTED GRANTED GRANTED GRANTED GRANTED", effective(folder("/content/29/root", "EffOther"), "bob"));

		// the nearest list decides what it sets; the rest comes from above
		setAcl(child, acl("alice", true, "UNSET", "GRANTED", "GRANTED", "UNSET", "DENIED"));
		// Tracing the result: the child grants write and delete and denies create, read is taken
		// from the parent's GRANTED, and administer, unset in both lists, stays DENIED.
		assertEquals("GRANTED GRANTED GRANTED DENIED DENIED", effective(child, "alice"));

		// a list that is not inheritable holds only for its object
		setAcl(parent, acl("alice", false, "DENIED", "DENIED", "DENIED", "DENIED", "DENIED"));
		// The parent's list no longer reaches the child. The child's own list gives write and
		// delete GRANTED and create DENIED, and read and administer, unset there, are DENIED.
		assertEquals("DENIED GRANTED GRANTED DENIED DENIED", effective(child, "alice"));
		mvc.perform(delete(child + "/permissions")).andExpect(status().isNoContent());
		// With the child's list gone and the parent's list not inheritable, no list applies to the
		// child, and alice gets all five again.
		assertEquals("GRANTED GRANTED GRANTED GRANTED GRANTED", effective(child, "alice"));
		// Delete is granted again, so removing the child now succeeds with 204.
		mvc.perform(delete(child).with(user("alice"))).andExpect(status().isNoContent());
	}

	@Test
	void answersTheErrorsOfPermissions() throws Exception {
		String parent = folder("/content/29/root", "PermErrors");
		String child = folder(parent, "Inner");
		setAcl(parent, acl("carl", true, "GRANTED", "GRANTED", "GRANTED", "GRANTED", "GRANTED"));
		setAcl(child, acl("carl", true, "GRANTED", "GRANTED", "GRANTED", "GRANTED", "GRANTED"));
		// includeChildren=true also deletes the lists below the parent, as the following read of
		// the child shows.
		mvc.perform(delete(parent + "/permissions").param("includeChildren", "true")).andExpect(status().isNoContent());
		mvc.perform(get(child + "/permissions")).andExpect(status().isNoContent());
		// Deleting a list that is already gone still answers 204.
		mvc.perform(delete(parent + "/permissions")).andExpect(status().isNoContent());

		// An unknown object has no effective permissions and gives 404, yet reading its list
		// answers 204, the same as for an object without a list.
		mvc.perform(get("/content/28/none/effectivePermissions").with(user("alice"))).andExpect(status().isNotFound());
		mvc.perform(get("/content/28/none/permissions")).andExpect(status().isNoContent());
		// A non-numeric segment in the place of 28 is refused with 400.
		mvc.perform(get("/content/x/none/permissions")).andExpect(status().isBadRequest());
	}
}
