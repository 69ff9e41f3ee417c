// Stand-in for the maker's platform (resource base): a phone number of a person.
package com.ralnoro.svcs.resource.platform.resourcebase.client;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

public class PhoneNumber extends ContentComponent {

    private String role;
    private String number;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
