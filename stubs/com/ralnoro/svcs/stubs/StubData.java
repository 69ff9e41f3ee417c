// Stand-in for the maker's platform (host administration): the starting data of the stand-ins.
package com.ralnoro.svcs.stubs;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads what only the host's administrators create from the JSON file that the system property
 * {@code stubs.data} names: one top-level section per kind of object. No file, no data.
 */
public final class StubData {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private StubData() {
    }

    /** The section with that name, or a missing node. */
    public static JsonNode section(String name) {
        String file = System.getProperty("stubs.data");
        if (file == null || file.isEmpty()) {
            return MAPPER.missingNode();
        }
        try {
            return MAPPER.readTree(new File(file)).path(name);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + file, e);
        }
    }

    /** The objects of a section that is an array, bound to a class by its setters. */
    public static <T> List<T> list(String name, Class<T> type) {
        JsonNode node = section(name);
        if (!node.isArray()) {
            return new ArrayList<T>();
        }
        JavaType listType = MAPPER.getTypeFactory().constructCollectionType(List.class, type);
        return MAPPER.convertValue(node, listType);
    }

    /** A node bound to a class by its setters. */
    public static <T> T convert(JsonNode node, Class<T> type) {
        return MAPPER.convertValue(node, type);
    }

    /** An object node bound to a class without the named fields (the ids of other objects, which the caller links). */
    public static <T> T convert(JsonNode node, Class<T> type, String... links) {
        ObjectNode copy = node.deepCopy();
        return convert(copy.remove(Arrays.asList(links)), type);
    }
}
