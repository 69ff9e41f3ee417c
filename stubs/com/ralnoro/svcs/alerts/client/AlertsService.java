// Stand-in for the maker's platform (alerts): the alert registrations, in memory.
package com.ralnoro.svcs.alerts.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.springframework.stereotype.Component;

@Component
public class AlertsService implements AlertsServiceInterface {

    private final Map<Long, Alert> alerts = new TreeMap<Long, Alert>();
    private long lastId;

    @Override
    public synchronized List<Alert> getSubscribedAlerts(String subscriber) {
        return findWithConditions(subscriber, new AlertCondition[0]);
    }

    @Override
    public synchronized Alert getById(long id) {
        return alerts.get(id);
    }

    @Override
    public synchronized long register(Alert alert) {
        alert.setId(++lastId);
        alerts.put(alert.getId(), alert);
        return alert.getId();
    }

    @Override
    public synchronized void delete(long id) {
        alerts.remove(id);
    }

    @Override
    public synchronized List<Alert> findWithConditions(String subscriber, AlertCondition[] conditions) {
        List<Alert> found = new ArrayList<Alert>();
        for (Alert alert : alerts.values()) {
            if (Objects.equals(subscriber, alert.getSubscriber()) && alert.getConditions() != null
                    && alert.getConditions().containsAll(Arrays.asList(conditions))) {
                found.add(alert);
            }
        }
        return found;
    }
}
