// Stand-in for the maker's platform (content logging): content logs in the shared content store, with their entries.
package com.ralnoro.svcs.content.logging.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.stubs.ContentStore;
import com.ralnoro.svcs.stubs.StubData;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.springframework.stereotype.Component;

/**
 * Starts with the logs of the stubs.data section "contentLogs", each with its "entries" (a level,
 * as in java.util.logging: 1000 severe, 900 warning, 800 info..., and a message).
 */
@Component
public class ContentLoggingService {

    private static final long TYPE = 172;

    private final ContentStore store;
    private final Map<String, List<SimpleEntry<Integer, String>>> entries = new HashMap<String, List<SimpleEntry<Integer, String>>>();

    public ContentLoggingService(ContentStore store) {
        this.store = store;
        for (JsonNode node : StubData.section("contentLogs")) {
            String id = add(StubData.convert(node, ContentLog.class)).getId();
            for (JsonNode entry : node.path("entries")) {
                log(id, entry.path("level").asInt(), entry.path("message").asText());
            }
        }
    }

    /** The log with that id, or null. */
    public ContentLog getContentLog(String id) {
        return store.get(new ObjectIdentity(TYPE, id), ContentLog.class);
    }

    /** The messages of the entries at that level or above, one a line. */
    public synchronized String readContentLog(ContentLog log, int level) {
        if (getContentLog(log.getId()) == null) {
            throw new ObjectNotFoundException("No content log " + log.getId());
        }
        StringJoiner text = new StringJoiner("\n");
        for (SimpleEntry<Integer, String> entry : entries.getOrDefault(log.getId(), new ArrayList<SimpleEntry<Integer, String>>())) {
            if (entry.getKey() >= level) {
                text.add(entry.getValue());
            }
        }
        return text.toString();
    }

    /** Stores a new log. */
    public ContentLog add(ContentLog log) {
        log.setObjectType(TYPE);
        log.setObjectTypeName("ContentLog");
        return store.add(log, null);
    }

    /** Adds an entry to a log. */
    public synchronized void log(String id, int level, String message) {
        entries.computeIfAbsent(id, k -> new ArrayList<SimpleEntry<Integer, String>>()).add(new SimpleEntry<Integer, String>(level, message));
    }
}
