// Stand-in for the maker's platform (configuration): how an application is registered with the host.
package com.ralnoro.svcs.config.client;

public class ApplicationRegistration {

    private String externalUrl;

    public ApplicationRegistration() {
    }

    public ApplicationRegistration(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    /** The URL at which users reach the application. */
    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }
}
