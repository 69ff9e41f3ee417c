/*
 * Seeds alert notifications straight into the retrieval service and checks the per-user REST
 * endpoints: listing, filtering by type, deleting one and deleting all. The error test shows
 * another user is refused (403) and a notification found only under its own recipient's path. A
 * notification with a target directive gets its target URL rebuilt from the URL registered with
 * UrlGenerator; others keep the stored URL. The tests also read the service bean directly to
 * confirm what the deletes left.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.config.client.UrlGenerator;
import com.ralnoro.svcs.notifications.client.AlertNotification;
import com.ralnoro.svcs.notifications.client.AlertNotificationRetrievalService;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class NotificationsControllerTest {

	private MockMvc mvc;

	@Autowired
	private AlertNotificationRetrievalService notifications;

	@Autowired
	private UrlGenerator urls;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	/** A notification as the platform's alert processing leaves it. */
	private long notify(String recipient, int type, String name, String directive) {
		AlertNotification notification = new AlertNotification();
		notification.setRecipient(recipient);
		notification.setType((short) type);
		notification.setName(name);
		notification.setTargetUrl("http://localhost/" + name);
		notification.setTargetDirective(directive);
		notification.setTargetParms("id=" + name);
		return notifications.add(notification).getId();
	}

	private JsonNode list(String uri) throws Exception {
		// Reads as the listing test's user and expects 200; it returns the notificationList array.
		return json(mvc.perform(get(uri).with(user("nora")).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()))
				.get("notificationList");
	}

	@Test
	void listsFiltersAndDeletesAUsersNotifications() throws Exception {
		urls.register("Logon Manager 9.4", "Director", "http://localhost:8080/director");
		long first = notify("nora", 1, "report", null);
		notify("nora", 2, "folder", "OpenFolder");
		notify("nora", 3, "table", null);
		// A notification for a second user, which none of the listing user's requests may touch.
		long others = notify("otto", 1, "other", null);

		JsonNode all = list("/users/nora/notifications");
		// Only the listing user's three notifications are returned, in the order they were added.
		assertEquals(3, all.size());
		// Without a directive the stored target URL is returned as it is.
		assertEquals("http://localhost/report", all.get(0).get("targetUrl").asText());
		assertEquals("http://localhost:8080/director?_directive=OpenFolder&id=folder", all.get(1).get("targetUrl").asText());
		assertEquals("/users/nora/notifications/" + first, all.get(0).get("links").get(0).get("href").asText());

		// Types 1 and 3 keep "report" and "table" in that order.
		JsonNode filtered = list("/users/nora/notifications?types=1,3");
		assertEquals(2, filtered.size());
		assertEquals("table", filtered.get(1).get("name").asText());

		mvc.perform(delete("/users/nora/notifications/" + first).with(user("nora"))).andExpect(status().isNoContent());
		// After the type 1 notification is deleted, filtering by type 1 returns nothing.
		assertEquals(0, list("/users/nora/notifications?types=1").size());
		mvc.perform(delete("/users/nora/notifications").with(user("nora"))).andExpect(status().isNoContent());
		assertEquals(0, list("/users/nora/notifications").size());
		// Deleting all of one user's notifications leaves the other user's notification in the
		// service.
		assertEquals(others, notifications.getNotifications("otto").get(0).getId());
	}

	@Test
	void answersTheErrorsOfNotifications() throws Exception {
		long id = notify("pia", 1, "mine", null);

		// Another user is refused with 403 when listing, deleting all or deleting one of the
		// owner's notifications.
		mvc.perform(get("/users/pia/notifications").with(user("quin"))).andExpect(status().isForbidden());
		mvc.perform(delete("/users/pia/notifications").with(user("quin"))).andExpect(status().isForbidden());
		mvc.perform(delete("/users/pia/notifications/" + id).with(user("quin"))).andExpect(status().isForbidden());
		// An unknown numeric id answers 404.
		mvc.perform(delete("/users/pia/notifications/999999").with(user("pia"))).andExpect(status().isNotFound());
		// The id belongs to another recipient, so under the asking user's own path it is not
		// found.
		mvc.perform(delete("/users/quin/notifications/" + id).with(user("quin"))).andExpect(status().isNotFound());
		// An id that is not a number answers 400.
		mvc.perform(delete("/users/pia/notifications/abc").with(user("pia"))).andExpect(status().isBadRequest());
		// The owner's notification survives every refused or failed request.
		assertEquals(1, notifications.getNotifications("pia").size());
	}
}
