// Stand-in for the maker's platform (software resources): a COM connection.
package com.ralnoro.svcs.resource.platform.software.client;

public class COMConnection extends Connection {

    private String hostname;

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
}
