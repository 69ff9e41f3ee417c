// Stand-in for the maker's platform (cluster balancing): picks one of the service URLs at random.
package com.ralnoro.svcs.cluster.balance;

import com.ralnoro.framework.services.config.dao.ServiceURL;
import com.ralnoro.framework.services.config.dao.ServiceURLDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class RandomPolicy {

    private ServiceURLDAO serviceURLDAO;

    public void setServiceURLDAO(ServiceURLDAO serviceURLDAO) {
        this.serviceURLDAO = serviceURLDAO;
    }

    /** One of the service URLs that end with the key, chosen at random. */
    public Object choose(String key) {
        List<String> candidates = new ArrayList<String>();
        for (ServiceURL url : serviceURLDAO.getAllServiceURLs()) {
            if (url.getURL() != null && url.getURL().endsWith(key)) {
                candidates.add(url.getURL());
            }
        }
        if (candidates.isEmpty()) {
            throw new IllegalStateException("No service URL ends with " + key);
        }
        return candidates.get(ThreadLocalRandom.current().nextInt(candidates.size()));
    }
}
