/*
 * Tests the object-type endpoints: the full list, lookup by ids or names, one type with its
 * localized label, and its icon. setUp creates a type Gauge with id GAUGE, with German and US
 * English labels and a small icon, only if no type with that id exists yet. Each read sends an
 * Accept-Language header, and the tests check which label comes back for it.
 */
package com.ralnoro.svcs.web.controllers.rest.content;

import static com.ralnoro.svcs.web.WebTests.json;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.content.objecttype.client.ObjectType;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeAdminService;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeService;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class ContentTypeControllerTest {

	private static final long GAUGE = 9401;
	/**
	 * The stored icon, compared byte for byte with what the icon endpoint returns.
	 */
	private static final byte[] ICON = {'G', 'I', 'F', '8', '9', 'a'};

	private MockMvc mvc;
	private ObjectTypeService types;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
		types = context.getBean(ObjectTypeService.class);
		// The type is made only when absent, since the shared context keeps it for later tests.
		if (types.getTypeById(GAUGE) == null) {
			ObjectTypeAdminService admin = context.getBean(ObjectTypeAdminService.class);
			admin.createObjectType(new ObjectType(GAUGE, "Gauge", false, true, false, false));
			admin.setObjectTypeLocalizedNames(GAUGE, Map.of("de_DE", "Messuhr", "en_US", "Gauge (US)"));
			admin.setObjectTypeIcon(GAUGE, ICON, "image/gif");
		}
	}

	private JsonNode read(String uri, String language) throws Exception {
		// Sends the given Accept-Language, asks for JSON and requires 200.
		return json(mvc.perform(get(uri).header("Accept-Language", language).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	@Test
	void browsesObjectTypes() throws Exception {
		// The count must equal the size of the service's own list of all types.
		assertEquals(types.getAllTypes().size(), read("/content/objectTypes", "en-US").get("count").asInt());

		// id takes a list split by |; the value x matches no type, leaving GAUGE and 82 with a
		// count of 2.
		JsonNode byIds = read("/content/objectTypes?id=" + GAUGE + "|82|x", "de-DE");
		assertEquals(2, byIds.get("count").asInt());
		// GAUGE answers with its de_DE label, Messuhr, for a de-DE request.
		assertEquals("Messuhr", byIds.get("items").get(0).get("label").asText());
		assertEquals("Document", byIds.get("items").get(1).get("label").asText());
		assertEquals("alternative", byIds.get("links").get(1).get("rel").asText());

		// Names match the plain type name Gauge, not a label; Nope matches nothing, so one item
		// remains.
		JsonNode byNames = read("/content/objectTypes?name=Gauge|Nope", "en-US");
		assertEquals(1, byNames.get("count").asInt());
		assertEquals(String.valueOf(GAUGE), byNames.get("items").get(0).get("id").asText());

		// fr-FR has no label of its own, so the answer gives the en_US label, not the plain name
		// Gauge.
		JsonNode one = read("/content/objectTypes/" + GAUGE, "fr-FR");
		assertEquals("Gauge (US)", one.get("label").asText());
		assertEquals("/content/objectTypes/" + GAUGE + "/icon", one.get("links").get(1).get("uri").asText());

		assertArrayEquals(ICON, mvc.perform(get("/content/objectTypes/" + GAUGE + "/icon")).andExpect(status().isOk())
				.andReturn().getResponse().getContentAsByteArray());
	}

	@Test
	void answersUnknownTypesAndIcons() throws Exception {
		// 9499 is an id the test never creates, and it gives 404 for the type and its icon; type
		// 82 exists but its icon also answers 404.
		mvc.perform(get("/content/objectTypes/9499")).andExpect(status().isNotFound());
		mvc.perform(get("/content/objectTypes/9499/icon")).andExpect(status().isNotFound());
		mvc.perform(get("/content/objectTypes/82/icon")).andExpect(status().isNotFound());
	}
}
