/*
 * Wraps a notification-service alert record for output as XML or JSON: each getter and setter
 * reads or writes the wrapped record directly, so changes made here change that record. The
 * director URL given at construction is used only to build the target URL when the record carries
 * a directive, and the record's recipient and id form its delete link.
 */
package com.ralnoro.svcs.web.data.notifications;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.notifications.client.AlertNotification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class Notification {
    /**
     * The wrapped record; only the two-argument constructor sets it, and every accessor reads
     * through it.
     */
    AlertNotification notification;
    /**
     * Base address that a directive-style target URL is built on.
     */
    String directorUrl;

    public Notification() {
    }

    public Notification(AlertNotification notification, String directorUrl) {
        this.notification = notification;
        this.directorUrl = directorUrl;
    }

    public Date getCreatedOn() {
        return notification.getCreatedOn();
    }

    public short getDeliveryType() {
        return notification.getDeliveryType();
    }

    public String getDescription() {
        return notification.getDescription();
    }

    public String getEventName() {
        return notification.getEventName();
    }

    public Date getExpiresOn() {
        return notification.getExpiresOn();
    }

    public long getId() {
        return notification.getId();
    }

    public String getName() {
        return notification.getName();
    }

    public String getRecipient() {
        return notification.getRecipient();
    }

    public long getSourceAlertId() {
        return notification.getSourceAlertId();
    }

    /**
     * A directive that is not blank takes precedence over the stored target URL.
     */
    public String getTargetUrl() {
        String targetDirective = notification.getTargetDirective();
        if (null != targetDirective && targetDirective.trim().length() > 0) {
            // With director URL "D", directive "open" and parameters "id=5", this returns
            // "D?_directive=open&id=5". The directive is added as given, untrimmed.
            return directorUrl + "?_directive=" + targetDirective + "&" +notification.getTargetParms();
        }
        // Used when the directive is null, empty or only whitespace.
        return notification.getTargetUrl();
    }

    public short getType() {
        return notification.getType();
    }

    public boolean isReadFlag() {
        return notification.isReadFlag();
    }

    @Override
    public String toString() {
        return notification.toString();
    }

    public void setCreatedOn(Date createdOn) {
        notification.setCreatedOn(createdOn);
    }

    public void setDeliveryType(short deliveryType) {
        notification.setDeliveryType(deliveryType);
    }

    public void setDescription(String description) {
        notification.setDescription(description);
    }

    public void setEventName(String eventName) {
        notification.setEventName(eventName);
    }

    public void setExpiresOn(Date expiresOn) {
        notification.setExpiresOn(expiresOn);
    }

    public void setId(long id) {
        notification.setId(id);
    }

    public void setName(String name) {
        notification.setName(name);
    }

    public void setReadFlag(boolean readFlag) {
        notification.setReadFlag(readFlag);
    }

    public void setRecipient(String recipient) {
        notification.setRecipient(recipient);
    }

    public void setSourceAlertId(long id) {
        notification.setSourceAlertId(id);
    }

    public void setTargetUrl(String targetUrl) {
        notification.setTargetUrl(targetUrl);
    }

    public void setType(short type) {
        notification.setType(type);
    }

    @XmlElement(name = "link")
    public List<Link> getLinks() {
        // Built fresh on each call from the current recipient and id; for recipient "u1" and id 42
        // the path is "/users/u1/notifications/42".
        List<Link> links = new ArrayList<Link>();
        links.add(new Link("DELETE", "delete",
                "/users/" + getRecipient() + "/notifications/" + getId()));
        return links;
    }

}
