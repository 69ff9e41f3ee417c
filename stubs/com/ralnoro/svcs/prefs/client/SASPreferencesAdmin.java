// Stand-in for the maker's platform (preferences): each user's named preferences, in memory.
package com.ralnoro.svcs.prefs.client;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class SASPreferencesAdmin {

    private final Map<String, Map<String, String>> preferences = new HashMap<String, Map<String, String>>();

    /** Replaces all the user's preferences. */
    public synchronized void setPreferences(String userId, Map<String, String> prefs) {
        preferences.put(userId, new HashMap<String, String>(prefs));
    }

    /** The named preferences of the user, else their defaults; a name with neither is left out. */
    public synchronized Map<String, String> getPreferences(String userId, Set<String> names, Map<String, String> defaults) {
        Map<String, String> stored = preferences.getOrDefault(userId, Map.of());
        Map<String, String> found = new LinkedHashMap<String, String>();
        for (String name : names) {
            String value = stored.containsKey(name) ? stored.get(name) : defaults.get(name);
            if (value != null) {
                found.put(name, value);
            }
        }
        return found;
    }
}
