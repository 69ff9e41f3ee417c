// Stand-in for the maker's platform (notifications): reads and removes the notifications of a user.
package com.ralnoro.svcs.notifications.client;

import java.util.List;

public interface AlertNotificationRetrievalServiceInterface {

    List<AlertNotification> getNotifications(String recipient);

    List<AlertNotification> getNotifications(String recipient, short type);

    void deleteByUser(String recipient);

    boolean exists(long id);

    void delete(long id);
}
