// Stand-in for the maker's platform (service registry): how a registered service is called.
package com.ralnoro.svcs.registry.client;

public enum ServiceType {
    REST, HTTP_INVOKER, SOAP
}
