/*
 * Reads a content log under object type 172, both as JSON metadata and as newline-joined messages
 * in a vendor text media type. The test adds a log through the ContentLoggingService bean and
 * writes three messages at levels 800, 1000 and 900. It then checks which messages the text form
 * returns for each level parameter.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.content.logging.client.ContentLog;
import com.ralnoro.svcs.content.logging.client.ContentLoggingService;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class ContentLogControllerTest {

	/**
	 * Vendor media type that selects the text form of a log instead of JSON.
	 */
	private static final String TEXT = "application/vnd.sas.contentlog";

	/**
	 * Returns the body of a text-form read, failing unless the answer is 200.
	 */
	private static String text(MockMvc mvc, String uri) throws Exception {
		return mvc.perform(get(uri).accept(TEXT)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
	}

	@Test
	void readsAContentLog(WebApplicationContext context) throws Exception {
		MockMvc mvc = WebTests.mockMvc(context);
		ContentLoggingService logs = context.getBean(ContentLoggingService.class);
		ContentLog log = new ContentLog();
		log.setName("Import");
		log.setDescription("Import of the stores");
		log.setApplication("Loader");
		// The id assigned by add is the one used in the paths below.
		String id = logs.add(log).getId();
		logs.log(id, 800, "Started");
		logs.log(id, 1000, "File missing");
		logs.log(id, 900, "Slow");

		JsonNode read = json(mvc.perform(get("/content/172/" + id).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		assertEquals("Import of the stores", read.get("description").asText());
		assertEquals("Loader", read.get("application").asText());
		// With no level only the message at 1000 appears. With level=900 the messages at 1000 and
		// 900 appear, and with 800 all three do, kept in the order they were written.
		assertEquals("File missing", text(mvc, "/content/172/" + id));
		assertEquals("File missing\nSlow", text(mvc, "/content/172/" + id + "?level=900"));
		assertEquals("Started\nFile missing\nSlow", text(mvc, "/content/172/" + id + "?level=800"));

		// An unknown log id answers 404 in both forms.
		mvc.perform(get("/content/172/none").accept(TEXT)).andExpect(status().isNotFound());
		mvc.perform(get("/content/172/none").accept(MediaType.APPLICATION_JSON)).andExpect(status().isNotFound());
	}
}
