// Stand-in for the maker's platform (software resources): a connection of the maker's client protocol.
package com.ralnoro.svcs.resource.platform.software.client;

public class SASClientConnection extends Connection {

    private long port;
    private String remoteAddress;
    private String serverShortName;
    private String service;

    public long getPort() {
        return port;
    }

    public void setPort(long port) {
        this.port = port;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public String getServerShortName() {
        return serverShortName;
    }

    public void setServerShortName(String serverShortName) {
        this.serverShortName = serverShortName;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
