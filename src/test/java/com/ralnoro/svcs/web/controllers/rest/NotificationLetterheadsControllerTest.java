package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static com.ralnoro.svcs.web.WebTests.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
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
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.context.WebApplicationContext;

/**
 * Loads notification letterheads as JSON and XML, then reads them back by locale and name.
 */
@SpringJUnitWebConfig(WebConfig.class)
class NotificationLetterheadsControllerTest {

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	/**
	 * Loads one de_DE letterhead named name, answered in the media type accept, and requires 201.
	 */
	private ResultActions loadXml(String accept, String name) throws Exception {
		return mvc.perform(post("/content/notificationLetterheads").with(user("admin")).contentType(MediaType.APPLICATION_XML)
				.accept(accept).content("<notificationLetterheads><letterhead><name>" + name + "</name><locale>de_DE</locale>"
						+ "<content>Kopf</content></letterhead></notificationLetterheads>"))
				.andExpect(status().isCreated());
	}

	@Test
	void loadsLetterheadsAndReadsOneByLocaleAndName() throws Exception {
		// Two letterheads share the name Plain in different locales. Both are stored, so the list
		// holds 2.
		JsonNode loaded = json(mvc.perform(post("/content/notificationLetterheads").with(user("admin"))
				.contentType(MediaType.APPLICATION_JSON).accept(MediaType.APPLICATION_JSON)
				.content("{\"notificationLetterheadList\":[{\"name\":\"Plain\",\"locale\":\"en_US\",\"encoding\":\"UTF-8\",\"content\":\"Head\"},"
						+ "{\"name\":\"Plain\",\"locale\":\"fr_FR\",\"content\":\"Tête\"}]}"))
				.andExpect(status().isCreated())).get("notificationLetterheadList");
		assertEquals(2, loaded.size());
		String id = loaded.get(0).get("id").asText();
		assertEquals("/content/158/" + id + "/notificationLetterheads", loaded.get(0).get("links").get(0).get("href").asText());

		// The details media type echoes name and content back.
		ResultActions details = loadXml("application/vnd.sas.notification.letterheads.details+xml", "Formal");
		assertEquals("Formal", xml(details, "/notificationLetterheads/letterhead/name"));
		assertEquals("Kopf", xml(details, "/notificationLetterheads/letterhead/content"));
		// The plain media type gives no name, only a link per letterhead.
		ResultActions links = loadXml("application/vnd.sas.notification.letterheads+xml", "Short");
		assertEquals("0", xml(links, "count(/notificationLetterheads/letterhead/name)"));
		assertTrue(xml(links, "/notificationLetterheads/letterhead/link/@href").startsWith("/content/158/"));

		JsonNode read = json(mvc.perform(get("/content/notificationLetterhead/en_US/Plain").accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk())).get("notificationLetterheadList");
		assertEquals(1, read.size());
		assertEquals(id, read.get(0).get("id").asText());
		assertEquals("Head", read.get(0).get("content").asText());
		// The locale may be written de-DE in the path and still finds the de_DE letterhead.
		assertEquals("Kopf", xml(mvc.perform(get("/content/notificationLetterhead/de-DE/Short")).andExpect(status().isOk()),
				"/notificationLetterheads/letterhead/content"));
	}

	@Test
	void skipsLetterheadsThatExistAndAnswers404ForUnknownOnes() throws Exception {
		loadXml("application/vnd.sas.notification.letterheads.details+xml", "Twice");
		// Loading the same name and locale again is skipped, so the answer lists no letterhead.
		assertEquals("0", xml(loadXml("application/vnd.sas.notification.letterheads.details+xml", "Twice"),
				"count(/notificationLetterheads/letterhead)"));

		mvc.perform(get("/content/notificationLetterhead/de_DE/Nowhere")).andExpect(status().isNotFound());
		// Twice exists only in de_DE. Asking for en_US answers 404, with no fallback to another
		// locale.
		mvc.perform(get("/content/notificationLetterhead/en_US/Twice")).andExpect(status().isNotFound());
	}
}
