/*
 * Drives the alert endpoints through MockMvc against the WebConfig context. It checks that a user
 * can register, list, read and delete alerts under /users/{user}/alerts, and can create and list
 * alerts on one content object under /content/{type}/{id}/alerts. Each request is signed in as a
 * named user, and the expected status depends on whether that name matches the user in the path.
 * Ids returned by one call feed later calls in the same test, so the steps must run in the order
 * written. Each test uses its own user names (ann, ben, dan), so the list sizes it asserts count
 * only that test's alerts.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static com.ralnoro.svcs.web.WebTests.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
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

@SpringJUnitWebConfig(WebConfig.class)
class AlertsControllerTest {

	/**
	 * Rebuilt before each test from the injected context by WebTests.mockMvc.
	 */
	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	/**
	 * Posts a JSON alert list to the given user's alerts path, signed in as that same user. The
	 * caller picks which status to expect, so error tests can reuse it.
	 */
	private ResultActions register(String user, String body) throws Exception {
		return mvc.perform(post("/users/" + user + "/alerts").with(user(user))
				.contentType(MediaType.APPLICATION_JSON).content(body));
	}

	/**
	 * Reads a URI as the given user asking for JSON, fails unless the answer is 200, and returns
	 * the parsed body.
	 */
	private JsonNode getJson(String uri, String user) throws Exception {
		return json(mvc.perform(get(uri).with(user(user)).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	@Test
	void registersListsReadsAndDeletesAUsersAlerts() throws Exception {
		// The created answer's body is a plain string of ids joined by ", ", not JSON. For
		// example, two alerts could give "5, 6", which splits into two ids in the order they were
		// posted.
		String ids = register("ann", "{\"alerts\":[{\"name\":\"Changed\",\"eventName\":\"ContentChanged\",\"deliveryTypeFlags\":1,\"active\":true},"
				+ "{\"name\":\"Deleted\",\"eventName\":\"ContentDeleted\",\"targetDirective\":\"Open\",\"targetParms\":\"id=7\"}]}")
				.andExpect(status().isCreated()).andReturn().getResponse().getContentAsString();
		String[] id = ids.split(", ");
		assertEquals(2, id.length);

		// The list keeps registration order: index 0 is "Changed" and index 1 is "Deleted". The
		// subscriber of "Deleted" is filled in as ann even though its body named none.
		JsonNode list = getJson("/users/ann/alerts", "ann").get("alerts");
		assertEquals(2, list.size());
		assertEquals("Changed", list.get(0).get("name").asText());
		assertEquals("ann", list.get(1).get("subscriber").asText());
		assertEquals("Open", list.get(1).get("targetDirective").asText());

		// Without an Accept header the single alert is read as XML, so the same resource answers
		// in both forms.
		ResultActions one = mvc.perform(get("/users/ann/alerts/" + id[1]).with(user("ann"))).andExpect(status().isOk());
		assertEquals(id[1], xml(one, "/alert/id"));
		assertEquals("ContentDeleted", xml(one, "/alert/eventName"));

		// After the first alert is deleted, reading it gives 404 and the list drops from two
		// entries to one.
		mvc.perform(delete("/users/ann/alerts/" + id[0]).with(user("ann"))).andExpect(status().isNoContent());
		mvc.perform(get("/users/ann/alerts/" + id[0]).with(user("ann"))).andExpect(status().isNotFound());
		assertEquals(1, getJson("/users/ann/alerts", "ann").get("alerts").size());
	}

	@Test
	void createsAndListsTheAlertsOfTheCurrentUserOnAContentObject() throws Exception {
		// On a content object the body uses directive, parameters and deliveryType, not the
		// targetDirective, targetParms and deliveryTypeFlags of the user path. The answer echoes
		// these same names.
		String body = "{\"alerts\":[{\"name\":\"Watch\",\"eventName\":\"ContentChanged\",\"directive\":\"Open\",\"parameters\":\"id=doc-1\",\"deliveryType\":2}]}";
		// Unlike register, this create answers with JSON holding the created alerts, which
		// supplies the id compared below.
		JsonNode created = json(mvc.perform(post("/content/82/doc-1/alerts").with(user("ben")).contentType(MediaType.APPLICATION_JSON)
				.content(body).accept(MediaType.APPLICATION_JSON)).andExpect(status().isCreated())).get("alerts");
		assertEquals(1, created.size());
		assertEquals("Open", created.get(0).get("directive").asText());
		assertEquals(2, created.get(0).get("deliveryType").asInt());

		JsonNode listed = getJson("/content/82/doc-1/alerts", "ben").get("alerts");
		assertEquals(1, listed.size());
		assertEquals(created.get(0).get("id").asLong(), listed.get(0).get("id").asLong());
		// The alert made on the object also appears in ben's own user list.
		assertEquals("Watch", getJson("/users/ben/alerts", "ben").get("alerts").get(0).get("name").asText());
		// another object, or another user on it, has none
		assertEquals(0, getJson("/content/82/doc-2/alerts", "ben").get("alerts").size());
		// The same object id under type 83 instead of 82 counts as a different object.
		assertEquals(0, getJson("/content/83/doc-1/alerts", "ben").get("alerts").size());
		assertEquals(0, getJson("/content/82/doc-1/alerts", "cid").get("alerts").size());
	}

	@Test
	void answersTheErrorsOfAlerts() throws Exception {
		// With a single alert the returned string is just its id, so it is used directly in the
		// paths below.
		String id = register("dan", "{\"alerts\":[{\"name\":\"Mine\"}]}").andReturn().getResponse().getContentAsString();

		// Signed in as eve, every operation on dan's path is refused with 403, reads included.
		mvc.perform(get("/users/dan/alerts").with(user("eve"))).andExpect(status().isForbidden());
		mvc.perform(get("/users/dan/alerts/" + id).with(user("eve"))).andExpect(status().isForbidden());
		mvc.perform(delete("/users/dan/alerts/" + id).with(user("eve"))).andExpect(status().isForbidden());
		mvc.perform(post("/users/dan/alerts").with(user("eve")).contentType(MediaType.APPLICATION_JSON)
				.content("{\"alerts\":[{\"name\":\"Theirs\"}]}")).andExpect(status().isForbidden());

		// another user's alert under one's own path
		mvc.perform(get("/users/eve/alerts/" + id).with(user("eve"))).andExpect(status().isNotFound());
		mvc.perform(delete("/users/eve/alerts/" + id).with(user("eve"))).andExpect(status().isNotFound());
		// An id that matches no alert gives 404 even for the owner.
		mvc.perform(get("/users/dan/alerts/999999").with(user("dan"))).andExpect(status().isNotFound());
		mvc.perform(delete("/users/dan/alerts/999999").with(user("dan"))).andExpect(status().isNotFound());
		// A non-numeric alert id or object type answers 400 rather than 404.
		mvc.perform(get("/users/dan/alerts/abc").with(user("dan"))).andExpect(status().isBadRequest());
		mvc.perform(get("/content/abc/doc-1/alerts").with(user("dan"))).andExpect(status().isBadRequest());
		// None of the refused or failed calls added or removed anything, so dan still has exactly
		// one alert.
		assertEquals(1, getJson("/users/dan/alerts", "dan").get("alerts").size());
	}
}
