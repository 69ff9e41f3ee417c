// Stand-in for the maker's platform (services configuration): the URL of a deployed service.
package com.ralnoro.framework.services.config.dao;

public class ServiceURL {

    private String url;

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }
}
