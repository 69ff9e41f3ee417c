/*
 * Presents a registered service as a "service" element, reading every value from the wrapped
 * service on each call.
 */
package com.ralnoro.svcs.web.data.registry;

import com.ralnoro.svcs.registry.client.RegisteredService;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "service")
public class ServiceData {

    RegisteredService service;

    public ServiceData() {
    }

    public ServiceData(RegisteredService service) {
        this.service = service;
    }

    @XmlElement
    public String getName() {
        return service.getName();
    }

    @XmlElement
    public String getUrl() {
        return service.getUrl();
    }

    @XmlElement
    public String getServiceInterface() {
        return service.getServiceInterface();
    }

    @XmlElement
    public String getVersion() {
        // Joins the three version parts with dots, so parts 2, 1 and 0 give "2.1.0".
        return service.getMajorVersion() + "." + service.getMinorVersion() + "." + service.getMicroVersion();
    }

    @XmlElement
    public String getType() {
        // Gives the enum constant's name, such as the name as declared.
        return service.getServiceType().name();
    }
}
