// Stand-in for the maker's platform (notifications): the registered notification types.
package com.ralnoro.svcs.notifications.client;

import java.util.List;

public interface AlertNotificationTypesServiceInterface {

    List<AlertNotificationType> getAlertNotificationTypes();
}
