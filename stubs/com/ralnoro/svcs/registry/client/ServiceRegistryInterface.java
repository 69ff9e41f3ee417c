// Stand-in for the maker's platform (service registry): the registered services, also called remotely over HTTP invoker.
package com.ralnoro.svcs.registry.client;

import java.util.Map;

public interface ServiceRegistryInterface {

    /** The registered services by name. */
    Map<String, RegisteredService> getAllServices();

    /** Reads the registrations again. */
    void reload();
}
