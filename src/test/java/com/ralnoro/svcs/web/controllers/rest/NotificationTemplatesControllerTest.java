/*
 * Loads notification templates through one POST endpoint in JSON and in XML. For XML, the Accept
 * type decides whether the reply carries full template details or only links. The first test
 * creates a letterhead so a template can refer to it by name. The second shows that a template
 * with an existing name and locale is updated in place, while another locale gets its own record.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static com.ralnoro.svcs.web.WebTests.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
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

@SpringJUnitWebConfig(WebConfig.class)
class NotificationTemplatesControllerTest {

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	private JsonNode loadJson(String body) throws Exception {
		// Wraps one or more template objects in the notificationTemplateList envelope and posts
		// them as admin. It expects 201 and returns the reply's list, so callers take element 0.
		return json(mvc.perform(post("/content/notificationTemplates").with(user("admin")).contentType(MediaType.APPLICATION_JSON)
				.accept(MediaType.APPLICATION_JSON).content("{\"notificationTemplateList\":[" + body + "]}"))
				.andExpect(status().isCreated())).get("notificationTemplateList");
	}

	private ResultActions loadXml(String accept, String name) throws Exception {
		// Posts a single XML template with locale en_US and content "Hello" and expects 201. It
		// returns the ResultActions so WebTests.xml can evaluate XPath on the reply.
		return mvc.perform(post("/content/notificationTemplates").with(user("admin")).contentType(MediaType.APPLICATION_XML)
				.accept(accept).content("<notificationTemplates><template><name>" + name + "</name><locale>en_US</locale>"
						+ "<content>Hello</content></template></notificationTemplates>"))
				.andExpect(status().isCreated());
	}

	@Test
	void loadsTemplatesInEachMediaType() throws Exception {
		// The letterhead is created first, since templates resolve letterheads by name at load
		// time.
		String letterhead = json(mvc.perform(post("/content/notificationLetterheads").with(user("admin"))
				.contentType(MediaType.APPLICATION_JSON).accept(MediaType.APPLICATION_JSON)
				.content("{\"notificationLetterheadList\":[{\"name\":\"Banner\",\"locale\":\"en_US\",\"content\":\"<h1/>\"}]}")))
				.get("notificationLetterheadList").get(0).get("id").asText();

		// htmlLetterheadName names the existing "Banner" letterhead, while txtLetterheadName names
		// one that does not exist.
		JsonNode loaded = loadJson("{\"name\":\"Welcome\",\"locale\":\"en_US\",\"version\":\"1\",\"content\":\"Hi\","
				+ "\"htmlLetterheadName\":\"Banner\",\"txtLetterheadName\":\"Missing\"}").get(0);
		assertEquals("Welcome", loaded.get("name").asText());
		assertEquals(letterhead, loaded.get("htmlLetterheadId").asText());
		// The unknown letterhead name yields a null id rather than an error.
		assertTrue(loaded.get("txtLetterheadId").isNull());
		// The template's first link points to "/content/157/" + id + "/notificationTemplates".
		assertEquals("/content/157/" + loaded.get("id").asText() + "/notificationTemplates",
				loaded.get("links").get(0).get("href").asText());

		// The details media type returns the template's name and content.
		ResultActions details = loadXml("application/vnd.sas.notification.templates.details+xml", "Goodbye");
		assertEquals("Goodbye", xml(details, "/notificationTemplates/template/name"));
		assertEquals("Hello", xml(details, "/notificationTemplates/template/content"));
		ResultActions links = loadXml("application/vnd.sas.notification.templates+xml", "Reminder");
		// The links-only media type returns no name elements, so the XPath count comes back as
		// "0", while each template still carries a link href.
		assertEquals("0", xml(links, "count(/notificationTemplates/template/name)"));
		assertTrue(xml(links, "/notificationTemplates/template/link/@href").startsWith("/content/157/"));
	}

	@Test
	void updatesATemplateThatExistsInItsLocale() throws Exception {
		String id = loadJson("{\"name\":\"Digest\",\"locale\":\"en_US\",\"content\":\"Old\"}").get(0).get("id").asText();
		// The same name in another locale is stored as a separate template with its own id.
		String other = loadJson("{\"name\":\"Digest\",\"locale\":\"de_DE\",\"content\":\"Alt\"}").get(0).get("id").asText();
		assertTrue(!id.equals(other));

		// Loading the en_US template again keeps its first id and replaces its content.
		JsonNode updated = loadJson("{\"name\":\"Digest\",\"locale\":\"en_US\",\"content\":\"New\"}").get(0);
		assertEquals(id, updated.get("id").asText());
		assertEquals("New", updated.get("content").asText());
	}
}
