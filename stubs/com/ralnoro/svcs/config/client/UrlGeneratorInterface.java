// Stand-in for the maker's platform (configuration): makes the external URLs of the host's applications.
package com.ralnoro.svcs.config.client;

import java.util.Properties;

public interface UrlGeneratorInterface {

    /** The external URL of an application's part with the parameters as query, or null if it has none. */
    String generateExternalUrl(String softwareComponent, String name, Properties params);
}
