// Stand-in for the maker's platform (software resources): a connection over TCP/IP.
package com.ralnoro.svcs.resource.platform.software.client;

public class TCPIPConnection extends Connection {

    private String hostname;
    private long port;
    private String service;

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public long getPort() {
        return port;
    }

    public void setPort(long port) {
        this.port = port;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
