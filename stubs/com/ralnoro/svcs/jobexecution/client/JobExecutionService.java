// Stand-in for the maker's platform (job execution): its queues are those of the "jobExecutionQueues" section of stubs.data.
package com.ralnoro.svcs.jobexecution.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.stubs.StubData;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class JobExecutionService implements JobExecutionServiceInterface {

    private static final Logger logger = LogManager.getLogger(JobExecutionService.class);

    /** The execution queues in use, keyed by name. */
    private Map<String, JsonNode> queues = new LinkedHashMap<String, JsonNode>();

    public JobExecutionService() {
        reload();
    }

    @Override
    public synchronized void reload() {
        Map<String, JsonNode> loaded = new LinkedHashMap<String, JsonNode>();
        for (JsonNode queue : StubData.section("jobExecutionQueues")) {
            loaded.put(queue.path("name").asText(), queue);
        }
        queues = loaded;
        logger.info("Job execution queues loaded: " + queues.keySet());
    }

    /** The execution queues in use, keyed by name. */
    public synchronized Map<String, JsonNode> getQueues() {
        return queues;
    }
}
