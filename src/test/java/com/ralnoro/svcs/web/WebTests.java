package com.ralnoro.svcs.web;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.svcs.authentication.helper.SignInFilter;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.xpath.XPathFactory;

import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.RequestPostProcessor;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.xml.sax.InputSource;

/** What the tests share: the program behind its sign-in filter, a signed-in user, JSON answers. */
public final class WebTests {

	/**
	 * One mapper serves all tests; reading trees does not change its configuration.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private WebTests() {
	}

	public static MockMvc mockMvc(WebApplicationContext context) {
		// MockMvc does not run the filters that WebAppInitializer registers, so the sign-in filter
		// is added here and requests pass it as they do in the container.
		return MockMvcBuilders.webAppContextSetup(context).addFilters(new SignInFilter()).build();
	}

	/** Signs the request in as that user, through an HTTP Basic header. */
	public static RequestPostProcessor user(String name) {
		return request -> {
			// The password is empty: user "u1" sends "Basic dTE6", the Base64 of "u1:".
			request.addHeader("Authorization", "Basic "
					+ Base64.getEncoder().encodeToString((name + ":").getBytes(StandardCharsets.UTF_8)));
			return request;
		};
	}

	public static JsonNode json(ResultActions result) throws Exception {
		// Decoded as UTF-8 when the response names no charset, so non-ASCII JSON is read intact.
		return MAPPER.readTree(result.andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
	}

	/** The text that an XPath expression finds in an XML answer ("" for none). */
	public static String xml(ResultActions result, String expression) throws Exception {
		// Unlike json, this decodes with the response's own charset and has no UTF-8 fallback.
		return XPathFactory.newInstance().newXPath().evaluate(expression,
				new InputSource(new StringReader(result.andReturn().getResponse().getContentAsString())));
	}
}
