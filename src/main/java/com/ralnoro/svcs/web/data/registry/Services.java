/*
 * Root element holding a collection of service entries, each written as a "service" element.
 */
package com.ralnoro.svcs.web.data.registry;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Services {
    Collection<ServiceData> services = new ArrayList<>();

    public Services() {
    }

    public Services(Collection<ServiceData> services) {
        // Goes through the setter, so the given collection replaces the default empty list.
        setServices(services);
    }

    @XmlElement(name = "service")
    public Collection<ServiceData> getServices() {
        return services;
    }

    public void setServices(Collection<ServiceData> services) {
        this.services = services;
    }
}
