// Stand-in for the maker's platform (notifications): the notifications, in memory, from the "notifications" section of stubs.data.
package com.ralnoro.svcs.notifications.client;

import com.ralnoro.svcs.stubs.StubData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.stereotype.Component;

@Component
public class AlertNotificationRetrievalService implements AlertNotificationRetrievalServiceInterface {

    private final Map<Long, AlertNotification> notifications = new TreeMap<Long, AlertNotification>();
    private long lastId;

    public AlertNotificationRetrievalService() {
        for (AlertNotification notification : StubData.list("notifications", AlertNotification.class)) {
            add(notification);
        }
    }

    /** Stores a notification (what the platform's alert processing does) under a new id, dated now if undated. */
    public synchronized AlertNotification add(AlertNotification notification) {
        notification.setId(++lastId);
        if (notification.getCreatedOn() == null) {
            notification.setCreatedOn(new Date());
        }
        notifications.put(notification.getId(), notification);
        return notification;
    }

    @Override
    public synchronized List<AlertNotification> getNotifications(String recipient) {
        List<AlertNotification> found = new ArrayList<AlertNotification>();
        for (AlertNotification notification : notifications.values()) {
            if (notification.getRecipient() != null && notification.getRecipient().equals(recipient)) {
                found.add(notification);
            }
        }
        return found;
    }

    @Override
    public synchronized List<AlertNotification> getNotifications(String recipient, short type) {
        List<AlertNotification> found = getNotifications(recipient);
        found.removeIf(notification -> notification.getType() != type);
        return found;
    }

    @Override
    public synchronized void deleteByUser(String recipient) {
        notifications.values().removeAll(getNotifications(recipient));
    }

    @Override
    public synchronized boolean exists(long id) {
        return notifications.containsKey(id);
    }

    @Override
    public synchronized void delete(long id) {
        notifications.remove(id);
    }
}
