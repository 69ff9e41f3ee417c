// Stand-in for the maker's platform (services configuration): the service URLs of the stubs.data section "serviceURLs".
package com.ralnoro.svcs.stubs;

import com.ralnoro.framework.services.config.dao.ServiceURL;
import com.ralnoro.framework.services.config.dao.ServiceURLDAO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ServiceURLDAOImpl implements ServiceURLDAO {

    private final List<ServiceURL> urls = StubData.list("serviceURLs", ServiceURL.class);

    @Override
    public synchronized List<ServiceURL> getAllServiceURLs() {
        return new ArrayList<ServiceURL>(urls);
    }

    /** Registers one more service URL. */
    public synchronized void add(String url) {
        ServiceURL serviceURL = new ServiceURL();
        serviceURL.setURL(url);
        urls.add(serviceURL);
    }

    /** Forgets a service URL. */
    public synchronized void remove(String url) {
        urls.removeIf(serviceURL -> url.equals(serviceURL.getURL()));
    }
}
