/*
 * Tests the registry endpoints. The root resource lists links to registered REST services,
 * /services lists services filtered by type, and POST /services reloads the registries whose URLs
 * are held in the service-URL store. The first test registers two services with names made
 * distinct by System.nanoTime and checks which listings show each one. The second test starts a
 * JDK HttpServer on a free port that exports a counting ServiceRegistryInterface over Spring's
 * HTTP invoker, adds its URLs to the store, and removes them in a finally block.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.registry.client.RegisteredService;
import com.ralnoro.svcs.registry.client.ServiceRegistry;
import com.ralnoro.svcs.registry.client.ServiceRegistryInterface;
import com.ralnoro.svcs.registry.client.ServiceType;
import com.ralnoro.svcs.stubs.ServiceURLDAOImpl;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.ServletException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.remoting.httpinvoker.SimpleHttpInvokerServiceExporter;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class RegistryControllerTest {

	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	private JsonNode read(String uri) throws Exception {
		return json(mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	/**
	 * Every service gets version 9.4, which the /services listing renders as 9.4.0.
	 */
	private static RegisteredService service(String name, String url, ServiceType type) {
		RegisteredService service = new RegisteredService();
		service.setName(name);
		service.setUrl(url);
		service.setServiceType(type);
		service.setMajorVersion(9);
		service.setMinorVersion(4);
		return service;
	}

	@Test
	void readsTheRegistryAndListsItsServices(@Autowired ServiceRegistry registry) throws Exception {
		// The nanoTime suffix keeps these names distinct from any other registered service, so the
		// contains checks below only see these two.
		String rest = "Rest-" + System.nanoTime();
		String invoker = "Invoker-" + System.nanoTime();
		registry.register(service(rest, "http://localhost:8080/" + rest, ServiceType.REST));
		registry.register(service(invoker, "http://localhost:8080/" + invoker + "/ServiceInterface", ServiceType.HTTP_INVOKER));

		JsonNode links = read("/").get("links");
		assertTrue(links.findValuesAsText("rel").contains(rest));
		// Only REST services appear as links on the root; the HTTP-invoker service is left out.
		assertFalse(links.findValuesAsText("rel").contains(invoker));
		assertTrue(links.findValuesAsText("href").contains("http://localhost:8080/" + rest));

		// types is matched regardless of case: http_invoker selects the HTTP_INVOKER services and
		// no others.
		JsonNode invokers = read("/services?types=http_invoker").get("services");
		assertTrue(invokers.findValuesAsText("name").contains(invoker));
		assertFalse(invokers.findValuesAsText("name").contains(rest));
		assertTrue(invokers.findValuesAsText("version").contains("9.4.0"));
		// Several types can be given comma-separated, and a service matching any one of them is
		// listed.
		assertTrue(read("/services?types=rest,soap").get("services").findValuesAsText("name").contains(rest));
		// Without types, every service is listed.
		assertTrue(read("/services").get("services").findValuesAsText("name").containsAll(List.of(rest, invoker)));
	}

	@Test
	@SuppressWarnings("deprecation")
	void reloadsTheRegistriesOfTheServiceUrls(@Autowired ServiceURLDAOImpl urls) throws Exception {
		// a registry on this machine, called over HTTP invoker as the host's registries are
		AtomicInteger reloads = new AtomicInteger();
		// The exporter answers HTTP invoker calls with the anonymous registry below, and
		// afterPropertiesSet must run before it serves any request.
		SimpleHttpInvokerServiceExporter exporter = new SimpleHttpInvokerServiceExporter();
		exporter.setServiceInterface(ServiceRegistryInterface.class);
		exporter.setService(new ServiceRegistryInterface() {
			public Map<String, RegisteredService> getAllServices() {
				return Map.of();
			}

			public void reload() {
				reloads.incrementAndGet();
			}
		});
		exporter.afterPropertiesSet();
		// Port 0 lets the operating system choose a free port, which is read back through
		// getAddress on the next lines.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/registry/", exporter);
		server.start();
		String base = "http://localhost:" + server.getAddress().getPort() + "/registry/";
		// The same registry URL twice, plus one URL naming another interface, all on the one
		// exported context.
		String[] held = {base + "ServiceRegistryInterface", base + "ServiceRegistryInterface", base + "CommentServiceInterface"};
		try {
			for (String url : held) {
				urls.add(url);
			}
			// once per registry URL; the URLs of other services are not called
			mvc.perform(post("/services")).andExpect(status().isOk());
			assertEquals(1, reloads.get());

			// a registry that does not answer: the failure reaches the caller (500 in the container)
			server.stop(0);
			// With the server stopped, the invoker call fails, and MockMvc rethrows the unhandled
			// failure as a ServletException instead of returning a status.
			assertThrows(ServletException.class, () -> mvc.perform(post("/services")));
		} finally {
			server.stop(0);
			// The URLs are removed even when an assertion above failed, so the URLs added by this
			// test do not stay in the store.
			for (String url : held) {
				urls.remove(url);
			}
		}
	}
}
