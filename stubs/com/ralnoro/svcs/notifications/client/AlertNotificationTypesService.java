// Stand-in for the maker's platform (notifications): the notification types of the stubs.data section "notificationTypes".
package com.ralnoro.svcs.notifications.client;

import com.ralnoro.svcs.stubs.StubData;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AlertNotificationTypesService implements AlertNotificationTypesServiceInterface {

    private final List<AlertNotificationType> types = StubData.list("notificationTypes", AlertNotificationType.class);

    @Override
    public synchronized List<AlertNotificationType> getAlertNotificationTypes() {
        return new ArrayList<AlertNotificationType>(types);
    }

    /** Registers one more notification type. */
    public synchronized void add(AlertNotificationType type) {
        types.add(type);
    }
}
