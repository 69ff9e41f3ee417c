// Stand-in for the maker's platform (notifications): a type of notification.
package com.ralnoro.svcs.notifications.client;

public class AlertNotificationType {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
