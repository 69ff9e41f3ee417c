/*
 * Root element for one recipient's list of notifications. The constructor wraps each alert record
 * in a Notification that shares the same director URL, and adds a single delete link for the
 * recipient's whole notification collection.
 */
package com.ralnoro.svcs.web.data.notifications;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.notifications.client.AlertNotification;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Notifications {

    /**
     * Starts empty, so the no-argument constructor gives an empty list rather than null.
     */
    List<Notification> notifications = new ArrayList<Notification>();

    String recipient;

    public Notifications() {
    }

    /**
     * Keeps the input order; an empty input list gives an empty notification list.
     */
    public Notifications(List<AlertNotification> notifications, String recipient, String directorUrl) {
        for (AlertNotification notification : notifications) {
            this.notifications.add(new Notification(notification, directorUrl));
        }
        this.recipient = recipient;
    }

    @XmlElement(name = "notification")
    public List<Notification> getNotificationList() {
        return notifications;
    }

    @XmlElement(name = "link")
    public List<Link> getLinks() {
        List<Link> links = new ArrayList<Link>();
        // For recipient "u1" the path is "/users/u1/notifications".
        links.add(new Link("DELETE", "delete", "/users/" + recipient + "/notifications"));
        return links;
    }

}
