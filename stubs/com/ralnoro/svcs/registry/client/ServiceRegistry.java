// Stand-in for the maker's platform (service registry): the services of the "services" section of stubs.data.
package com.ralnoro.svcs.registry.client;

import com.ralnoro.svcs.stubs.StubData;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class ServiceRegistry implements ServiceRegistryInterface {

    private final Map<String, RegisteredService> services = new LinkedHashMap<String, RegisteredService>();

    public ServiceRegistry() {
        reload();
    }

    /** Registers a service (what the host does when one is deployed); one of that name is replaced. */
    public synchronized void register(RegisteredService service) {
        if (service.getServiceType() == null) {
            throw new IllegalArgumentException("The service " + service.getName() + " has no serviceType");
        }
        services.put(service.getName(), service);
    }

    @Override
    public synchronized Map<String, RegisteredService> getAllServices() {
        return new LinkedHashMap<String, RegisteredService>(services);
    }

    /** Reads the registrations of the stubs.data file again; the others are dropped. */
    @Override
    public synchronized void reload() {
        services.clear();
        StubData.list("services", RegisteredService.class).forEach(this::register);
    }
}
