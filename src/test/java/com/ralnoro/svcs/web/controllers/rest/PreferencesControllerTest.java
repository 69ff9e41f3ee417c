/*
 * Tests a user's preferences over MockMvc, with every request made as pf-ann on her own
 * preferences path. A PUT stores the listed key-value pairs and answers 204. A GET returns the
 * preferences named in the query and leaves out names with no stored value. A GET with no names is
 * refused.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static com.ralnoro.svcs.web.controllers.rest.PrivilegesControllerTest.withJson;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class PreferencesControllerTest {

	private static final String PREFS = "/users/pf-ann/preferences";

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	/**
	 * names is the raw query string after '?', so callers can choose repeated name= parameters or
	 * one comma-separated list. The body is returned re-serialized as a string for exact
	 * comparison.
	 */
	private String read(String names) throws Exception {
		return json(mvc.perform(get(PREFS + "?" + names).with(user("pf-ann")).accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk())).toString();
	}

	@Test
	void setsAndReadsPreferences() throws Exception {
		mvc.perform(withJson(put(PREFS), "{\"preferences\":[{\"key\":\"theme\",\"value\":\"dark\"},"
				+ "{\"key\":\"locale\",\"value\":\"de_DE\"}]}").with(user("pf-ann"))).andExpect(status().isNoContent());
		assertEquals("{\"preferences\":[{\"key\":\"theme\",\"value\":\"dark\"},{\"key\":\"locale\",\"value\":\"de_DE\"}]}",
				read("name=theme&name=none&name=locale"));

		// Only locale is sent, and the next read finds theme gone, so a PUT replaces the whole set
		// instead of merging into it.
		mvc.perform(withJson(put(PREFS), "{\"preferences\":[{\"key\":\"locale\",\"value\":\"fr_FR\"}]}").with(user("pf-ann")))
				.andExpect(status().isNoContent());
		assertEquals("{\"preferences\":[{\"key\":\"locale\",\"value\":\"fr_FR\"}]}", read("name=theme,locale"));
		// Without any name parameter the read answers 400.
		mvc.perform(get(PREFS).with(user("pf-ann"))).andExpect(status().isBadRequest());
	}
}
