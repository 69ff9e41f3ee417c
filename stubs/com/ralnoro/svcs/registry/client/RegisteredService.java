// Stand-in for the maker's platform (service registry): a service registered with its URL, interface and version.
package com.ralnoro.svcs.registry.client;

public class RegisteredService {

    private String name;
    private String url;
    private String serviceInterface;
    private int majorVersion;
    private int minorVersion;
    private int microVersion;
    private ServiceType serviceType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getServiceInterface() {
        return serviceInterface;
    }

    public void setServiceInterface(String serviceInterface) {
        this.serviceInterface = serviceInterface;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
    }

    public int getMicroVersion() {
        return microVersion;
    }

    public void setMicroVersion(int microVersion) {
        this.microVersion = microVersion;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
