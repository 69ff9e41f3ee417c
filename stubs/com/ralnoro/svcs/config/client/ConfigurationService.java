// Stand-in for the maker's platform (configuration): the applications of the "applications" section of stubs.data.
package com.ralnoro.svcs.config.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.stubs.StubData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.stereotype.Component;

/** Each entry of the section: name, settings (an object of strings) and externalUrl, the latter two optional. */
@Component
public class ConfigurationService implements ConfigurationServiceInterface {

    private final Map<String, Properties> settings = new LinkedHashMap<String, Properties>();
    private final Map<String, ApplicationRegistration> registrations = new LinkedHashMap<String, ApplicationRegistration>();

    public ConfigurationService() {
        for (JsonNode application : StubData.section("applications")) {
            register(application.path("name").asText(),
                    application.has("settings") ? StubData.convert(application.get("settings"), Properties.class) : null,
                    application.has("externalUrl") ? new ApplicationRegistration(application.get("externalUrl").asText()) : null);
        }
    }

    /** Adds an application with its settings and registration (both may be null). */
    public synchronized void register(String name, Properties applicationSettings, ApplicationRegistration registration) {
        settings.put(name, applicationSettings);
        registrations.put(name, registration);
    }

    @Override
    public synchronized List<String> getApplicationNames() {
        return new ArrayList<String>(settings.keySet());
    }

    @Override
    public synchronized Properties getSettings(String applicationName) {
        return settings.get(applicationName);
    }

    @Override
    public synchronized ApplicationRegistration getRegistration(String applicationName) {
        return registrations.get(applicationName);
    }
}
