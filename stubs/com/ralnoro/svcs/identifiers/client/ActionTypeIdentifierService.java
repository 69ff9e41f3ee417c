// Stand-in for the maker's platform (identifiers): the action types of the stubs.data section "actionTypes".
package com.ralnoro.svcs.identifiers.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.stubs.StubData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class ActionTypeIdentifierService implements ActionTypeIdentifierServiceInterface {

    private final Map<String, Long> identifiers = new LinkedHashMap<String, Long>();

    public ActionTypeIdentifierService() {
        for (JsonNode type : StubData.section("actionTypes")) {
            register(type.path("name").asText(), type.path("id").asLong());
        }
    }

    @Override
    public synchronized List<String> getTypeNames() {
        return new ArrayList<String>(identifiers.keySet());
    }

    @Override
    public synchronized long getTypeIdentifier(String typeName) {
        Long id = identifiers.get(typeName);
        if (id == null) {
            throw new IllegalArgumentException("No action type " + typeName);
        }
        return id;
    }

    /** Registers an action type. */
    public synchronized void register(String typeName, long id) {
        identifiers.put(typeName, id);
    }
}
