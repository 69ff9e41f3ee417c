// Stand-in for the maker's platform (identities): a user (type 151); a list that is null was not loaded.
package com.ralnoro.svcs.resource.platform.identity.client;

import com.ralnoro.svcs.resource.platform.resourcebase.client.Email;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Location;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Login;
import com.ralnoro.svcs.resource.platform.resourcebase.client.PhoneNumber;

import java.util.List;

public class User extends Identity {

    private String jobTitle;
    private List<Email> emails;
    private List<PhoneNumber> phoneNumbers;
    private List<Location> locations;
    private List<Login> logins;
    private List<Identity> memberships;

    public User() {
        setObjectType(IdentityService.USER);
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public List<Email> getEmails() {
        return emails;
    }

    public void setEmails(List<Email> emails) {
        this.emails = emails;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public List<Login> getLogins() {
        return logins;
    }

    public void setLogins(List<Login> logins) {
        this.logins = logins;
    }

    public List<Identity> getMemberships() {
        return memberships;
    }

    public void setMemberships(List<Identity> memberships) {
        this.memberships = memberships;
    }
}
