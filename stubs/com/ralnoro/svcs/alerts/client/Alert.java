// Stand-in for the maker's platform (alerts): an alert subscription of a user.
package com.ralnoro.svcs.alerts.client;

import java.util.ArrayList;
import java.util.List;

public class Alert {

    private long id;
    private String name;
    private String eventName;
    private String targetDirective;
    private String targetParms;
    private int deliveryTypeFlags;
    private short subscriberType;
    private String subscriber;
    private boolean active;
    private List<AlertCondition> conditions = new ArrayList<AlertCondition>();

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

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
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

    public int getDeliveryTypeFlags() {
        return deliveryTypeFlags;
    }

    public void setDeliveryTypeFlags(int deliveryTypeFlags) {
        this.deliveryTypeFlags = deliveryTypeFlags;
    }

    public void setSubscriberType(short subscriberType) {
        this.subscriberType = subscriberType;
    }

    public String getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<AlertCondition> getConditions() {
        return conditions;
    }

    public void setConditions(List<AlertCondition> conditions) {
        this.conditions = conditions;
    }
}
