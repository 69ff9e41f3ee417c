package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.prefs.client.SASPreferencesAdmin;
import com.ralnoro.svcs.web.data.prefs.PreferenceData;
import com.ralnoro.svcs.web.data.prefs.Preferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Controller which provides operation for getting/updating SAS Preferences.
 */
@Controller
@RequestMapping("/users/{userId}/preferences")
public class PreferencesController extends AbstractUserController {

    private SASPreferencesAdmin preferenceAdminService;

    @Autowired
    public void setPreferenceAdminService(SASPreferencesAdmin preferenceAdminService) {
        this.preferenceAdminService = preferenceAdminService;
    }

    /**
     * Update a user preferences.
     * 
     * Replaces all preferences for this user with the supplied list of preferences. To retains some
     * other, it's necessary to submit them in the request.
     * 
     * @param userId the user being operated on.
     * @param prefs the new preferences for this user.
     */
    @RequestMapping(method = RequestMethod.PUT)
    public ResponseEntity<String> updateUserPreferences(@PathVariable String userId,
            @RequestBody Preferences prefs) {

        // Keys are unique in the map, so for duplicate keys in the request the last value wins.
        // The whole set replaces what is stored.
        Map<String, String> prefMap = fromPrefList(prefs.getPreferences());
        preferenceAdminService.setPreferences(userId, prefMap);

        // Success returns 204 with no body.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    private Map<String, String> fromPrefList(Collection<PreferenceData> prefs) {
        Map<String, String> prefMap = new HashMap<>(prefs.size());
        for (PreferenceData pref : prefs) {
            prefMap.put(pref.getKey(), pref.getValue());
        }

        return prefMap;
    }

    /**
     * Gets the preferences named by the <tt>name</tt> parameter for this user.
     * 
     * Names without a value for this user are left out of the result.
     * 
     * @param userId the user whose preferences are read.
     * @param names the names of the preferences to return.
     * @return the found preferences.
     */
    @RequestMapping(method = RequestMethod.GET, params = "name")
    public ResponseEntity<Preferences> getSelectedUserPreferences(@PathVariable String userId,
            @RequestParam("name") Set<String> names) {

        // An empty map is passed as the default for names with no stored value.
        Map<String, String> prefs =
                preferenceAdminService.getPreferences(userId, names, Collections.emptyMap());
        List<PreferenceData> prefList = new ArrayList<>(names.size());

        // The loop walks the requested names rather than the returned map, so only requested names
        // can appear. Their order is the set's iteration order.
        for (String name : names) {
            String val = prefs.get(name);

            // Names with no value are left out rather than returned with null.
            if (null != val) {
                prefList.add(new PreferenceData(name, val));
            }
        }

        return new ResponseEntity<>(new Preferences(prefList), HttpStatus.OK);
    }

}
