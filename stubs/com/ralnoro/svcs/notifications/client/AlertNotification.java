// Stand-in for the maker's platform (notifications): a notification sent to a user by an alert.
package com.ralnoro.svcs.notifications.client;

import java.util.Date;

public class AlertNotification {

    private long id;
    private String name;
    private String description;
    private String eventName;
    private String recipient;
    private long sourceAlertId;
    private short type;
    private short deliveryType;
    private Date createdOn;
    private Date expiresOn;
    private boolean readFlag;
    private String targetUrl;
    private String targetDirective;
    private String targetParms;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public long getSourceAlertId() {
        return sourceAlertId;
    }

    public void setSourceAlertId(long sourceAlertId) {
        this.sourceAlertId = sourceAlertId;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(short deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public Date getExpiresOn() {
        return expiresOn;
    }

    public void setExpiresOn(Date expiresOn) {
        this.expiresOn = expiresOn;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetDirective() {
        return targetDirective;
    }

    public void setTargetDirective(String targetDirective) {
        this.targetDirective = targetDirective;
    }

    public String getTargetParms() {
        return targetParms;
    }

    public void setTargetParms(String targetParms) {
        this.targetParms = targetParms;
    }

    @Override
    public String toString() {
        return "AlertNotification " + id + " (" + name + ") for " + recipient;
    }
}
