/*
 * Exercises the attachment endpoints of a content object: creating attachment records from JSON,
 * listing them, uploading and downloading their contents, and deleting them. Records made by alice
 * are read by bob or by an anonymous request, so reads do not depend on the creator. An attachment
 * is addressed in the path by its uuid in one test and by its numeric id in the other. The server
 * generates each record's url with a 36-character UUID in it, so the tests match its shape with
 * patterns instead of exact values.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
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

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class AttachmentsControllerTest {

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	/**
	 * Wraps the given JSON objects in an attachmentList, posts them as alice, expects 201 and
	 * returns the created list.
	 */
	private JsonNode create(String object, String attachments) throws Exception {
		return json(mvc.perform(post(object + "/attachments").with(user("alice")).contentType(MediaType.APPLICATION_JSON)
				.content("{\"attachmentList\":[" + attachments + "]}").accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isCreated())).get("attachmentList");
	}

	@Test
	void createsUploadsDownloadsAndDeletesAttachments() throws Exception {
		String object = "/content/82/at-report";
		JsonNode created = create(object, "{\"name\":\"notes.txt\",\"docType\":\"text/plain\"}").get(0);
		// With no url in the body, the url is built from type, object and name. For example,
		// notes.txt becomes Attachments/82/at-report/notes_<uuid>.txt. If the pattern misses, the
		// message shows the whole record.
		assertTrue(created.get("url").asText().matches("Attachments/82/at-report/notes_[-0-9a-f]{36}\\.txt"), created.toString());
		assertEquals("at-report", created.get("objectId").asText());
		String uri = object + "/attachments/" + created.get("uuid").asText();

		JsonNode listed = json(mvc.perform(get(object + "/attachments").with(user("bob")).accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk())).get("attachmentList");
		assertEquals(1, listed.size());
		assertEquals(created.get("id").asLong(), listed.get(0).get("id").asLong());

		// Upload is a raw-body PUT to the contents subresource, and it answers 204.
		mvc.perform(put(uri + "/contents").with(user("alice")).content("Q3 was good")).andExpect(status().isNoContent());
		MockHttpServletResponse download = mvc.perform(get(uri + "/contents").with(user("bob"))).andExpect(status().isOk()).andReturn().getResponse();
		assertEquals("Q3 was good", download.getContentAsString());
		assertEquals("text/plain", download.getContentType());
		// The download keeps the content type given at creation and names the file with its plain
		// ASCII name.
		assertEquals("inline; filename=\"notes.txt\"", download.getHeader("Content-Disposition"));

		mvc.perform(delete(uri).with(user("alice"))).andExpect(status().isNoContent());
		// After deletion the object lists no attachments; this read carries no signed-in user.
		assertEquals(0, json(mvc.perform(get(object + "/attachments").accept(MediaType.APPLICATION_JSON))).get("attachmentList").size());
	}

	@Test
	void servesContentsByNumericIdUnderAnEncodedNameAndAnswersUnknownIds() throws Exception {
		String object = "/content/82/at-other";
		// A given url gets the UUID appended directly, with no separator or extension:
		// files/summary becomes files/summary followed by 36 UUID characters.
		JsonNode created = create(object, "{\"name\":\"\u00dcbersicht\",\"url\":\"files/summary\"}").get(0);
		assertTrue(created.get("url").asText().matches("files/summary[-0-9a-f]{36}"), created.toString());
		String uri = object + "/attachments/" + created.get("id").asText();
		// Contents that were never uploaded download as an empty body. With no docType given at
		// creation, the body is typed application/octet-stream.
		MockHttpServletResponse download = mvc.perform(get(uri + "/contents")).andExpect(status().isOk()).andReturn().getResponse();
		assertEquals(0, download.getContentAsByteArray().length);
		assertEquals("application/octet-stream", download.getContentType());
		// A non-ASCII name is sent in the filename* form, UTF-8 percent-encoded, so Ü becomes
		// %C3%9C.
		assertEquals("inline; filename*=UTF-8''%C3%9Cbersicht", download.getHeader("Content-Disposition"));

		// Unknown uuids and numeric ids both give 404, for upload and for delete.
		mvc.perform(put(object + "/attachments/no-such-attachment/contents").content("x")).andExpect(status().isNotFound());
		mvc.perform(delete(object + "/attachments/no-such-attachment")).andExpect(status().isNotFound());
		mvc.perform(delete(object + "/attachments/999999")).andExpect(status().isNotFound());
		mvc.perform(delete(uri)).andExpect(status().isNoContent());
		// A second delete of the same attachment gives 404.
		mvc.perform(delete(uri)).andExpect(status().isNotFound());
	}
}
