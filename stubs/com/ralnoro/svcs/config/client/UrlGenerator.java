// Stand-in for the maker's platform (configuration): the external URLs of the "externalUrls" section of stubs.data.
package com.ralnoro.svcs.config.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.stubs.StubData;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.stereotype.Component;

@Component
public class UrlGenerator implements UrlGeneratorInterface {

    /** The base URLs, keyed by software component + "/" + name. */
    private final Map<String, String> urls = new LinkedHashMap<String, String>();

    public UrlGenerator() {
        for (JsonNode url : StubData.section("externalUrls")) {
            register(url.path("softwareComponent").asText(), url.path("name").asText(), url.path("url").asText());
        }
    }

    /** Gives an application's part its external base URL (what the host's administrators configure). */
    public synchronized void register(String softwareComponent, String name, String url) {
        urls.put(softwareComponent + "/" + name, url);
    }

    @Override
    public synchronized String generateExternalUrl(String softwareComponent, String name, Properties params) {
        String url = urls.get(softwareComponent + "/" + name);
        if (url == null || params.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        for (String key : params.stringPropertyNames()) {
            query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(key, StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(params.getProperty(key), StandardCharsets.UTF_8));
        }
        return url + query;
    }
}
