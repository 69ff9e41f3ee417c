/*
 * Stores an export package through the service bean directly and then checks the REST endpoints
 * that expose it. The listing contains it, a JSON read gives its object type, and a zip read
 * returns the stored bytes as an attachment. The Accept header alone decides between JSON and the
 * archive on the same URI. After the delete, every request on that URI answers 404.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ralnoro.svcs.content.transport.client.ExportPackage;
import com.ralnoro.svcs.content.transport.client.ExportPackageService;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class ExportPackageControllerTest {

	/**
	 * Bytes stored as the package's archive; the zip download must return exactly these bytes.
	 */
	private static final byte[] ZIP = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	@Test
	void managesExportPackages(WebApplicationContext context) throws Exception {
		MockMvc mvc = WebTests.mockMvc(context);
		ExportPackage given = new ExportPackage();
		given.setName("Year end");
		// The package is added without HTTP, and its REST URI is built from the id the service
		// assigns.
		String uri = "/content/159/" + context.getBean(ExportPackageService.class).add(given, ZIP).getId();

		// The list is turned into text and searched for the name, so only containment is checked,
		// not shape or order.
		String list = json(mvc.perform(get("/content/159/").accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk())).toString();
		assertTrue(list.contains("\"name\":\"Year end\""), list);
		assertEquals("ExportPackage", json(mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()))
				.get("objectTypeName").asText());
		MockHttpServletResponse zip = mvc.perform(get(uri).accept("application/zip")).andExpect(status().isOk()).andReturn().getResponse();
		// The file name is the package name with ".zip" appended and left unquoted: "Year end"
		// gives "Year end.zip".
		assertEquals("attachment; filename=Year end.zip", zip.getHeader("Content-Disposition"));
		assertArrayEquals(ZIP, zip.getContentAsByteArray());

		mvc.perform(delete(uri).with(user("alice"))).andExpect(status().isNoContent());
		// A second delete of the same URI answers 404 rather than 204.
		mvc.perform(delete(uri).with(user("alice"))).andExpect(status().isNotFound());
		mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isNotFound());
		mvc.perform(get(uri).accept("application/zip")).andExpect(status().isNotFound());
	}
}
