// Stand-in for the maker's platform (services configuration): the URLs of the deployed services.
package com.ralnoro.framework.services.config.dao;

import java.util.List;

public interface ServiceURLDAO {

    List<ServiceURL> getAllServiceURLs();
}
