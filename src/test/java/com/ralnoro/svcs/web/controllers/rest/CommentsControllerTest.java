/*
 * Tests the comment endpoints of content objects. It covers publishing comments and replies,
 * listing, updating and deleting them, summarizing counts over several objects, and the error
 * answers. Comments belong to /content/{type}/{object}/comments, or to one element via
 * /content/{type}/{object}/{element}/comments, and a comment is addressed by uuid or by numeric
 * id. setUp fetches the InformationService stub so a test can register which user the service
 * finds for an external object; that registration decides access under object type 0. Each test
 * uses its own object names, so counts from one test do not appear in another.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.stubs.InformationService;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class CommentsControllerTest {

	private MockMvc mvc;
	/**
	 * Taken from the same context as mvc, so registrations made through it are seen by the
	 * controllers.
	 */
	private InformationService information;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
		information = context.getBean(InformationService.class);
	}

	/**
	 * Posts the comments, wrapped in a commentList, as alice, expects 201 and returns the whole
	 * parsed answer rather than only the list.
	 */
	private JsonNode publish(String uri, String comments) throws Exception {
		return json(mvc.perform(post(uri).with(user("alice")).contentType(MediaType.APPLICATION_JSON)
				.content("{\"commentList\":[" + comments + "]}").accept(MediaType.APPLICATION_JSON)).andExpect(status().isCreated()));
	}

	/**
	 * Reads a comments URI as the named user, expecting JSON and 200.
	 */
	private JsonNode list(String uri, String name) throws Exception {
		return json(mvc.perform(get(uri).with(user(name)).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	@Test
	void publishesListsUpdatesAndDeletesComments() throws Exception {
		String object = "/content/82/cm-report";
		JsonNode first = publish(object + "/comments", "{\"subject\":\"Totals\",\"text\":\"Check Q3\",\"author\":\"alice\"}").get("commentList").get(0);
		String uuid = first.get("uuid").asText();
		// A reply may name its parent by uuid or by numeric id, and both forms are posted together
		// here.
		JsonNode replies = publish(object + "/comments", "{\"text\":\"Done\",\"parentUuid\":\"" + uuid + "\"},"
				+ "{\"text\":\"Thanks\",\"parentId\":" + first.get("id").asLong() + "}");
		// The publish answer carries the object id at its top level, next to the commentList.
		assertEquals("cm-report", replies.get("objectId").asText());
		// An extra path segment before comments stores the comment against that element.
		JsonNode element = publish(object + "/chart1/comments", "{\"text\":\"Axis label\"}");
		assertEquals("chart1", element.get("commentList").get(0).get("elementId").asText());

		// The object-level list holds three comments: the root first, then its two replies in
		// posting order. The element comment is not included.
		JsonNode comments = list(object + "/comments", "bob").get("commentList");
		assertEquals(3, comments.size());
		assertEquals("Check Q3", comments.get(0).get("text").asText());
		assertEquals(uuid, comments.get(1).get("parentUuid").asText());
		assertEquals(first.get("id").asLong(), comments.get(2).get("parentId").asLong());
		assertEquals("Axis label", list(object + "/chart1/comments", "bob").get("commentList").get(0).get("text").asText());

		// The update body omits subject, yet the answer still shows Totals, so a field left out
		// keeps its stored value.
		JsonNode updated = json(mvc.perform(put(object + "/comments/" + uuid).with(user("alice")).contentType(MediaType.APPLICATION_JSON)
				.content("{\"text\":\"Check Q4\",\"author\":\"alice\",\"priority\":2}").accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		assertEquals("Totals", updated.get("subject").asText());
		// Another user sees the new priority, and the changed comment stays first in the list.
		assertEquals(2, list(object + "/comments", "bob").get("commentList").get(0).get("priority").asInt());

		// Deleting the root leaves its two replies in the list.
		mvc.perform(delete(object + "/comments/" + uuid).with(user("alice"))).andExpect(status().isNoContent());
		assertEquals(2, list(object + "/comments", "bob").get("commentList").size());
		String elementUuid = element.get("commentList").get(0).get("uuid").asText();
		// A comment on an element is deleted through its element path.
		mvc.perform(delete(object + "/chart1/comments/" + elementUuid).with(user("alice"))).andExpect(status().isNoContent());
		assertEquals(0, list(object + "/chart1/comments", "bob").get("commentList").size());

		// object type 0: only a user whom the information service finds for the object sees its comments
		information.register("omi", "ExternalIdentity", "Identifier", "cm-external", "alice");
		publish("/content/0/cm-external/comments", "{\"text\":\"Shared\"}");
		assertEquals("Shared", list("/content/0/cm-external/comments", "alice").get("commentList").get(0).get("text").asText());
		// The stub registration links cm-external with alice, so her read succeeds while bob is
		// refused, on element paths too. An object the stub knows nothing of is refused even to
		// alice.
		mvc.perform(get("/content/0/cm-external/comments").with(user("bob"))).andExpect(status().isForbidden());
		mvc.perform(get("/content/0/cm-external/p1/comments").with(user("bob"))).andExpect(status().isForbidden());
		mvc.perform(get("/content/0/cm-other/comments").with(user("alice"))).andExpect(status().isForbidden());
	}

	@Test
	void summarizesTheCommentsOfSeveralObjects() throws Exception {
		// Two comments on the object and one on its page2 element make cm-sum-a count three under
		// type 82, so element comments are included in the summary.
		publish("/content/82/cm-sum-a/comments", "{\"text\":\"one\"},{\"text\":\"two\"}");
		publish("/content/82/cm-sum-a/page2/comments", "{\"text\":\"three\"}");
		publish("/content/33/cm-sum-b/comments", "{\"text\":\"four\"}");

		// Repeated id parameters select objects of the one type in the path. cm-sum-b has no
		// comments under type 82, yet it still appears, with a count of 0.
		JsonNode byType = list("/content/82/comments?id=cm-sum-a&id=cm-sum-b", "bob").get("summaries");
		assertEquals(3, byType.get(0).get("commentCount").asInt());
		assertEquals("cm-sum-b", byType.get(1).get("objectId").asText());
		assertEquals(0, byType.get(1).get("commentCount").asInt());

		// Pairs of the form type_object in one comma-separated id let each object have its own
		// type. Under type 33, cm-sum-b counts its one comment.
		JsonNode byPairs = list("/content/comments?id=82_cm-sum-a,33_cm-sum-b", "bob").get("summaries");
		assertEquals(3, byPairs.get(0).get("commentCount").asInt());
		assertEquals(33, byPairs.get(1).get("objectTypeId").asLong());
		assertEquals(1, byPairs.get(1).get("commentCount").asInt());
	}

	@Test
	void answersTheErrorsOfComments() throws Exception {
		String object = "/content/82/cm-errors";
		JsonNode first = publish(object + "/chart1/comments", "{\"text\":\"first\"}").get("commentList").get(0);
		String body = "{\"text\":\"changed\"}";

		// A name and a number that match no comment make both update and delete answer 404.
		for (String id : new String[] { "no-such-comment", "999999" }) {
			mvc.perform(put(object + "/comments/" + id).with(user("alice")).contentType(MediaType.APPLICATION_JSON).content(body))
					.andExpect(status().isNotFound());
			mvc.perform(delete(object + "/chart1/comments/" + id).with(user("alice"))).andExpect(status().isNotFound());
		}
		// The existing comment, named by uuid and then by id, under another object, element or
		// type answers 403, not 404.
		for (String id : new String[] { first.get("uuid").asText(), first.get("id").asText() }) {
			mvc.perform(put("/content/82/cm-other/chart1/comments/" + id).with(user("alice")).contentType(MediaType.APPLICATION_JSON).content(body))
					.andExpect(status().isForbidden());
			mvc.perform(put(object + "/chart2/comments/" + id).with(user("alice")).contentType(MediaType.APPLICATION_JSON).content(body))
					.andExpect(status().isForbidden());
			mvc.perform(delete("/content/33/cm-errors/comments/" + id).with(user("alice"))).andExpect(status().isForbidden());
			mvc.perform(delete(object + "/chart2/comments/" + id).with(user("alice"))).andExpect(status().isForbidden());
		}
		// A reply whose parent does not exist answers 404, whether the parent is named by uuid or
		// by id.
		mvc.perform(post(object + "/comments").with(user("alice")).contentType(MediaType.APPLICATION_JSON)
				.content("{\"commentList\":[{\"text\":\"reply\",\"parentUuid\":\"no-such-comment\"}]}")).andExpect(status().isNotFound());
		mvc.perform(post(object + "/chart1/comments").with(user("alice")).contentType(MediaType.APPLICATION_JSON)
				.content("{\"commentList\":[{\"text\":\"reply\",\"parentId\":999999}]}")).andExpect(status().isNotFound());
		// The failed calls left the single chart1 comment in place.
		assertEquals(1, list(object + "/chart1/comments", "bob").get("commentList").size());
		// The summary path with no id parameter answers 400.
		mvc.perform(get("/content/82/comments").with(user("alice"))).andExpect(status().isBadRequest());
	}
}
