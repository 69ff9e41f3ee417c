/*
 * Reloads the job-execution queues through the REST endpoint from a JSON file named by the
 * stubs.data system property, then checks the queues the service bean holds. A second reload after
 * the property is restored must leave no queues. The property's earlier value is put back in
 * finally, so later tests in the JVM see it unchanged.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ralnoro.svcs.jobexecution.client.JobExecutionService;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class JobExecutionControllerTest {

	@Autowired
	private JobExecutionService jobExecution;

	@Test
	void reloadsTheExecutionQueues(WebApplicationContext context, @TempDir Path dir) throws Exception {
		MockMvc mvc = WebTests.mockMvc(context);
		// The file lives in JUnit's temporary directory and defines two queues; only batch sets
		// maxJobs.
		Path data = Files.writeString(dir.resolve("stubs.json"),
				"{\"jobExecutionQueues\":[{\"name\":\"batch\",\"maxJobs\":2},{\"name\":\"interactive\"}]}");
		String before = System.getProperty("stubs.data");
		System.setProperty("stubs.data", data.toString());
		try {
			// The reply is a plain-text message, not JSON.
			assertEquals("Job Execution Service reloaded", mvc.perform(post("/jobExecution/execQueues").with(user("admin")))
					.andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
			// The assertion expects the queue names in the order the file lists them.
			assertEquals("[batch, interactive]", jobExecution.getQueues().keySet().toString());
			assertEquals(2, jobExecution.getQueues().get("batch").get("maxJobs").asInt());
		} finally {
			if (before == null) {
				System.clearProperty("stubs.data");
			} else {
				System.setProperty("stubs.data", before);
			}
		}
		// Once the property is restored, a reload without an authenticated user still answers 200
		// and leaves zero queues.
		mvc.perform(post("/jobExecution/execQueues")).andExpect(status().isOk());
		assertEquals(0, jobExecution.getQueues().size());
	}
}
