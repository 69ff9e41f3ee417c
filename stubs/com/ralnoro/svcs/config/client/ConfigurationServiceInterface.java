// Stand-in for the maker's platform (configuration): the applications of the host, their settings and registrations.
package com.ralnoro.svcs.config.client;

import java.util.List;
import java.util.Properties;

public interface ConfigurationServiceInterface {

    List<String> getApplicationNames();

    /** The settings of an application, or null. */
    Properties getSettings(String applicationName);

    /** The registration of an application, or null. */
    ApplicationRegistration getRegistration(String applicationName);
}
