/*
 * Reads registered applications through /applications as JSON and as XML. Before each test, setUp
 * registers two applications with the ConfigurationService: one with a theme setting and a URL,
 * and one with neither. Both names end in System.nanoTime(), so each test instance registers new
 * names in the shared context.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.config.client.ApplicationRegistration;
import com.ralnoro.svcs.config.client.ConfigurationService;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import java.net.URI;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class ConfigurationControllerTest {

	private MockMvc mvc;
	/**
	 * The space in this name must be written as %20 in a path, and the self link is expected in
	 * that form.
	 */
	private final String portal = "Sales Portal " + System.nanoTime();
	private final String plain = "Plain-" + System.nanoTime();

	@BeforeEach
	void setUp(WebApplicationContext context, @Autowired ConfigurationService configuration) {
		mvc = WebTests.mockMvc(context);
		Properties settings = new Properties();
		settings.setProperty("theme", "dark");
		configuration.register(portal, settings, new ApplicationRegistration("http://localhost:8080/portal"));
		configuration.register(plain, null, null);
	}

	/** The answer to a URI sent as it is written. */
	private JsonNode read(String uri) throws Exception {
		// get(String) would treat the string as a URI template and encode it again, turning %20
		// into %2520.
		return json(mvc.perform(get(URI.create(uri)).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	@Test
	void listsApplicationsAndReadsOneWithItsSettingsAndUrl() throws Exception {
		String self = "/applications/" + portal.replace(" ", "%20");
		boolean listed = false;
		for (JsonNode application : read("/applications").get("applications")) {
			// The list may hold applications from other tests as well, so the loop looks for one
			// whose name and first link both match; |= keeps a hit once it is found.
			listed |= application.get("name").asText().equals(portal) && application.at("/links/0/href").asText().equals(self);
		}
		assertEquals(true, listed);

		JsonNode one = read(self);
		assertEquals("http://localhost:8080/portal", one.get("uri").asText());
		assertEquals("theme", one.at("/settings/0/name").asText());
		assertEquals("dark", one.at("/settings/0/value").asText());
		// Read without an Accept header, the same resource comes back as XML, where each setting
		// is an element with a name attribute.
		assertEquals("dark", xml(mvc.perform(get(URI.create(self))), "/application/setting[@name='theme']"));
	}

	@Test
	void answersTheErrorsOfApplications() throws Exception {
		mvc.perform(get("/applications/Unknown%20application")).andExpect(status().isNotFound());
		// an application without registration or settings
		JsonNode bare = read("/applications/" + plain);
		// With no registration the uri is an empty string, while missing settings are serialized
		// as null.
		assertEquals("", bare.get("uri").asText());
		assertEquals(true, bare.get("settings").isNull());
	}
}
