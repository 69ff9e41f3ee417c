// Stand-in for the maker's platform (alerts): the alert registration service.
package com.ralnoro.svcs.alerts.client;

import java.util.List;

public interface AlertsServiceInterface {

    List<Alert> getSubscribedAlerts(String subscriber);

    /** The alert with that id, or null. */
    Alert getById(long id);

    /** Stores the alert under a new id and answers the id. */
    long register(Alert alert);

    void delete(long id);

    /** The subscriber's alerts that have every one of the conditions. */
    List<Alert> findWithConditions(String subscriber, AlertCondition[] conditions);
}
