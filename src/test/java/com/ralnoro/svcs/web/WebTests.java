package com.ralnoro.svcs.web;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.svcs.authentication.helper.SignInFilter;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.RequestPostProcessor;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/** What the tests share: the program behind its sign-in filter, a signed-in user, JSON answers. */
public final class WebTests {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private WebTests() {
	}

	public static MockMvc mockMvc(WebApplicationContext context) {
		return MockMvcBuilders.webAppContextSetup(context).addFilters(new SignInFilter()).build();
	}

	/** Signs the request in as that user, through an HTTP Basic header. */
	public static RequestPostProcessor user(String name) {
		return request -> {
			request.addHeader("Authorization", "Basic "
					+ Base64.getEncoder().encodeToString((name + ":").getBytes(StandardCharsets.UTF_8)));
			return request;
		};
	}

	public static JsonNode json(ResultActions result) throws Exception {
		return MAPPER.readTree(result.andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
	}
}
