/*
 * Tests the generic delete on /content/{type}/{id} and the name validation on
 * /content/validations. Delete is tried on a content log, on an object of a type registered at run
 * time through /types/objects, and on a library that holds a table, expecting 204, 404 on a
 * repeat, 422 while not empty, 405 for an unknown type and 403 without a user. Validation posts
 * the REQUEST media type and reads the ANSWER media type; a failed check still answers 200, with
 * valid false and an error node that holds a code and details.
 */
package com.ralnoro.svcs.web.controllers.rest.content;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.content.folder.client.Folder;
import com.ralnoro.svcs.content.logging.client.ContentLog;
import com.ralnoro.svcs.content.logging.client.ContentLoggingService;
import com.ralnoro.svcs.content.platform.di.client.Library;
import com.ralnoro.svcs.content.platform.di.client.Table;
import com.ralnoro.svcs.content.platform.di.client.TableService;
import com.ralnoro.svcs.stubs.ContentStore;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class DefaultContentLifecycleControllerTest {

	/**
	 * Custom media types for the request and the answer bodies of /content/validations.
	 */
	private static final MediaType REQUEST = MediaType.valueOf("application/vnd.sas.content.validation.request+json");
	private static final MediaType ANSWER = MediaType.valueOf("application/vnd.sas.content.validation+json");

	private MockMvc mvc;
	/**
	 * Lets the tests put folders straight into content without going through the REST API.
	 */
	private ContentStore store;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
		store = context.getBean(ContentStore.class);
	}

	@Test
	void deletesAnObject(WebApplicationContext context) throws Exception {
		ContentLog log = new ContentLog();
		log.setName("Run");
		String uri = "/content/172/" + context.getBean(ContentLoggingService.class).add(log).getId();
		// A second delete of the same object answers 404.
		mvc.perform(delete(uri).with(user("alice"))).andExpect(status().isNoContent());
		mvc.perform(delete(uri).with(user("alice"))).andExpect(status().isNotFound());

		// a type whose id holds the digits of a folder type, as 1050 those of 105
		mvc.perform(post("/types/objects").contentType(MediaType.APPLICATION_JSON).content("{\"id\":1050,\"name\":\"Sheet\",\"lifecyclable\":true}"))
				.andExpect(status().isCreated());
		// A Folder carrying the new type 1050 is added with a null parent and then deleted through
		// the 1050 path.
		Folder sheet = new Folder();
		sheet.setObjectType(1050);
		sheet.setName("Sheet");
		mvc.perform(delete("/content/1050/" + store.add(sheet, null).getId()).with(user("alice"))).andExpect(status().isNoContent());
		mvc.perform(delete("/content/1050/" + sheet.getId()).with(user("alice"))).andExpect(status().isNotFound());
	}

	@Test
	void answersTheErrorsOfDelete(@Autowired TableService tables) throws Exception {
		Library library = tables.addLibrary(new Library());
		Table table = new Table();
		table.setName("STORES");
		table.getLibrary().setTarget(library);
		tables.add(table);
		String uri = "/content/31/" + library.getId();

		// The library still holds STORES, so delete is 422, and the message stays in English even
		// though de-DE is asked for.
		JsonNode error = json(mvc.perform(delete(uri).with(user("alice"))
				.header("Accept-Language", "de-DE").accept(MediaType.APPLICATION_JSON)).andExpect(status().isUnprocessableEntity()));
		assertEquals("The object cannot be deleted because it is not empty.", error.get("message").asText());
		// A type path with no delete behind it answers 405.
		mvc.perform(delete("/content/4242/x").with(user("alice"))).andExpect(status().isMethodNotAllowed());
		mvc.perform(delete(uri)).andExpect(status().isForbidden());
		// After its table is gone the library is empty and deletes with 204, which shows the 422
		// came from the table.
		mvc.perform(delete("/content/32/" + table.getId()).with(user("alice"))).andExpect(status().isNoContent());
		mvc.perform(delete(uri).with(user("alice"))).andExpect(status().isNoContent());
	}

	/**
	 * The name is pasted in as raw JSON, so callers pass it already quoted, or the word null to
	 * send a JSON null; parent, when given, becomes a parent relationship.
	 */
	private ResultActions validate(long type, String name, String parent) throws Exception {
		String body = "{\"objectType\":" + type + ",\"properties\":[{\"name\":\"name\",\"type\":\"string\",\"value\":" + name + "}]"
				+ (parent == null ? "" : ",\"relationships\":[{\"rel\":\"parent\",\"target\":\"" + parent + "\"}]") + "}";
		return mvc.perform(post("/content/validations").contentType(REQUEST).accept(ANSWER).content(body));
	}

	/**
	 * Validates with type 28, requires 200 and valid false, and returns the error node for the
	 * code checks.
	 */
	private JsonNode error(String name, String parent) throws Exception {
		JsonNode answer = json(validate(28, name, parent).andExpect(status().isOk()));
		assertEquals(false, answer.get("valid").asBoolean());
		return answer.get("error");
	}

	@Test
	void validatesAFreeName() throws Exception {
		assertTrue(json(validate(28, "\"Fresh\"", "/content/29/root").andExpect(status().isOk())).get("valid").asBoolean());
	}

	@Test
	void answersTheErrorsOfNames() throws Exception {
		Folder taken = new Folder();
		taken.setObjectType(28);
		taken.setName("Taken");
		// Adding Taken under ROOT makes that name clash for a parent of /content/29/root, which
		// gives code 103.
		store.add(taken, ContentStore.ROOT);

		assertEquals(103, error("\"Taken\"", "/content/29/root").get("errorCode").asInt());
		// An empty name and a 61-character name both give 101, and details[1] reports the limit as
		// maxLength=60.
		JsonNode empty = error("\"\"", null);
		assertEquals(101, empty.get("errorCode").asInt());
		assertEquals("maxLength=60", empty.get("details").get(1).asText());
		assertEquals(101, error("\"" + "x".repeat(61) + "\"", null).get("errorCode").asInt());
		// A leading space and a slash give 102, with both findings in details in this order.
		JsonNode chars = error("\" a/b\"", null);
		assertEquals(102, chars.get("errorCode").asInt());
		assertEquals("[\"illegalChars=/\",\"containsLeadingTrailingSpaces=true\"]", chars.get("details").toString());
		// A parent that does not exist gives 104, and the unknown type 4242 gives 100.
		assertEquals(104, error("\"Fresh\"", "/content/28/none").get("errorCode").asInt());
		assertEquals(100, json(validate(4242, "\"Fresh\"", null)).get("error").get("errorCode").asInt());

		// A parent that is not a content URI, type 0 and a null name are refused with 400 instead
		// of a validation answer.
		validate(28, "\"Fresh\"", "nowhere").andExpect(status().isBadRequest());
		validate(0, "\"Fresh\"", null).andExpect(status().isBadRequest());
		validate(28, "null", null).andExpect(status().isBadRequest());
		// The same request in XML, sent without an Accept header, answers in XML with code 103 for
		// the taken name.
		String xml = mvc.perform(post("/content/validations").contentType("application/vnd.sas.content.validation.request+xml")
				.content("<validationRequest><objectType>28</objectType><properties><property name=\"name\" type=\"string\" value=\"Taken\"/>"
						+ "</properties><relationships><relationship rel=\"parent\" target=\"/content/29/root\"/></relationships></validationRequest>"))
				.andReturn().getResponse().getContentAsString();
		assertTrue(xml.contains("<errorCode>103</errorCode>"), xml);
	}
}
