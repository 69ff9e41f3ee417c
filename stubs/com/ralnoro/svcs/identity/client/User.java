// Stand-in for the maker's platform (identity information): what is known of a user.
package com.ralnoro.svcs.identity.client;

import java.util.List;

public class User extends Identity {

    private List<String> emailAddresses;
    private List<String> phoneNumbers;
    private List<String> smsAddresses;
    private String title;
    private boolean active;
    private boolean locked;

    public List<String> getEmailAddresses() {
        return emailAddresses;
    }

    public void setEmailAddresses(List<String> emailAddresses) {
        this.emailAddresses = emailAddresses;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public List<String> getSmsAddresses() {
        return smsAddresses;
    }

    public void setSmsAddresses(List<String> smsAddresses) {
        this.smsAddresses = smsAddresses;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isLocked() {
        return locked;
    }
}
