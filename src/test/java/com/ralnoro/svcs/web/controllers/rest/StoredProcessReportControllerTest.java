/*
 * Tests the stored-process-report endpoints: create in a folder, read one or several, full update
 * by PUT, rename, delete, and their error statuses. setUp makes a fresh folder, named with
 * System.nanoTime(), and a stored process named Forecast in it, whose URI the reports link to
 * under rel storedprocess. Requests reuse postJson and link from StoredProcessControllerTest;
 * creates run as the user of postJson, while update, rename and delete run as a second user, so
 * the test can see modifiedBy change to the updater.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static com.ralnoro.svcs.web.controllers.rest.StoredProcessControllerTest.postJson;
import static com.ralnoro.svcs.web.controllers.rest.StoredProcessControllerTest.link;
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
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class StoredProcessReportControllerTest {

	private MockMvc mvc;
	private String folder;
	/**
	 * A full URI rather than a bare id, because the link assertions compare whole URIs.
	 */
	private String storedProcess;

	@BeforeEach
	void setUp(WebApplicationContext context) throws Exception {
		mvc = WebTests.mockMvc(context);
		folder = json(mvc.perform(post("/content/29/root/SPR-" + System.nanoTime() + "/28").with(user("alice"))
				.accept(MediaType.APPLICATION_JSON)).andExpect(status().isCreated())).get("id").asText();
		storedProcess = "/content/52/" + postJson(mvc, "/content/52/" + folder, "{\"name\":\"Forecast\"}", status().isCreated()).get("id").asText();
	}

	private JsonNode create(String body, ResultMatcher expected) throws Exception {
		return postJson(mvc, "/content/114/" + folder, body, expected);
	}

	/**
	 * PUTs a complete JSON body as the second user, checks the status against expected and parses
	 * the answer.
	 */
	private JsonNode update(String uri, String body, ResultMatcher expected) throws Exception {
		return json(mvc.perform(put(uri).with(user("bob")).contentType(MediaType.APPLICATION_JSON)
				.accept(MediaType.APPLICATION_JSON).content(body)).andExpect(expected));
	}

	/**
	 * Reads without a user and requires 200.
	 */
	private JsonNode read(String uri) throws Exception {
		return json(mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	@Test
	void managesAStoredProcessReport() throws Exception {
		JsonNode created = create("{\"name\":\"Q1\",\"maximumSavedOutput\":5,\"version\":\"V1\",\"storedProcessExpirationPolicy\":"
				+ "{\"period\":\"WEEKLY\",\"hourOfDay\":6,\"daysOfWeek\":[\"MONDAY\"],\"timeZone\":\"UTC\"},"
				+ "\"links\":[" + link("storedprocess", storedProcess) + "]}", status().isCreated());
		String id = created.get("id").asText();
		String uri = "/content/114/" + id;
		// A second report, so the list and the id filter have more than one report to pick from.
		String other = create("{\"name\":\"Q2\"}", status().isCreated()).get("id").asText();

		JsonNode report = read(uri);
		assertEquals("Q1", report.get("name").asText());
		assertEquals(5, report.get("maximumSavedOutput").asInt());
		assertEquals("MONDAY", report.get("storedProcessExpirationPolicy").get("daysOfWeek").get(0).asText());
		assertEquals(storedProcess, report.get("links").get(0).get("uri").asText());

		// The full list is checked as text for both ids rather than by its size.
		String all = read("/content/114").toString();
		assertTrue(all.contains(id) && all.contains(other));
		// id takes a comma-separated list; the unknown id none is left out, so one entry remains.
		JsonNode some = read("/content/114?id=" + other + ",none").get("storedProcessReports");
		assertEquals(1, some.size());
		assertEquals("Q2", some.get(0).get("name").asText());

		// The body carries no links, yet the stored-process link is still there in the answer; the
		// expiration policy changes from WEEKLY to MONTHLY.
		JsonNode updated = update(uri, "{\"name\":\"Q1\",\"description\":\"first quarter\",\"storedProcessExpirationPolicy\":{\"period\":\"MONTHLY\",\"dayOfMonth\":15}}",
				status().isOk());
		assertEquals("first quarter", updated.get("description").asText());
		assertEquals("MONTHLY", updated.get("storedProcessExpirationPolicy").get("period").asText());
		assertEquals("bob", updated.get("modifiedBy").asText());
		assertEquals(storedProcess, updated.get("links").get(0).get("uri").asText());

		// Renaming goes through the name sub-resource, answers 204, and the new name shows at the
		// end of the path.
		mvc.perform(put(uri + "/name").with(user("bob")).contentType(MediaType.TEXT_PLAIN).content("Q1 2026")).andExpect(status().isNoContent());
		assertTrue(read(uri).get("path").asText().endsWith("/Q1 2026"));

		mvc.perform(delete(uri).with(user("bob"))).andExpect(status().isNoContent());
		mvc.perform(get(uri)).andExpect(status().isNotFound());
	}

	@Test
	void answersTheErrorsOfStoredProcessReports() throws Exception {
		String uri = "/content/114/" + create("{\"name\":\"Kept\"}", status().isCreated()).get("id").asText();

		// A link under the report path instead of a stored-process path is 400, as is a stored
		// process that does not exist on the next line.
		create("{\"name\":\"X\",\"links\":[" + link("storedprocess", "/content/114/x") + "]}", status().isBadRequest());
		create("{\"name\":\"X\",\"links\":[" + link("storedprocess", "/content/52/none") + "]}", status().isBadRequest());
		// A second report named Kept in the same folder is refused with 400.
		create("{\"name\":\"Kept\"}", status().isBadRequest());

		// A body id that differs from the URL's and a name changed by PUT are both 400; the name
		// changes through the name sub-resource instead.
		update(uri, "{\"id\":\"other\",\"name\":\"Kept\"}", status().isBadRequest());
		update(uri, "{\"name\":\"Renamed\"}", status().isBadRequest());
		update(uri, "{\"name\":\"Kept\",\"links\":[" + link("storedprocess", "/content/52/none") + "]}", status().isBadRequest());
		// PUT of an unknown report and of its name, both sent without a user, answer 404.
		mvc.perform(put("/content/114/none").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"X\"}")).andExpect(status().isNotFound());
		mvc.perform(put("/content/114/none/name").contentType(MediaType.TEXT_PLAIN).content("X")).andExpect(status().isNotFound());

		mvc.perform(get("/content/114/none")).andExpect(status().isNotFound());
		// Delete without a user is 403, and the final read shows Kept survived all the refused
		// calls.
		mvc.perform(delete(uri)).andExpect(status().isForbidden());
		mvc.perform(delete("/content/114/none").with(user("bob"))).andExpect(status().isNotFound());
		assertEquals("Kept", read(uri).get("name").asText());
	}
}
