/*
 * Wraps a list of NotificationLetterheadData for JAXB, marshalled under a notificationLetterheads
 * root with one letterhead element per entry.
 */
package com.ralnoro.svcs.web.data.templates;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a collection of notification letterheads, in Java, XML or JSON form.
 */

@XmlRootElement(name="notificationLetterheads")
public class NotificationLetterheads {
    private List<NotificationLetterheadData> letterheads;
    
    public NotificationLetterheads() {
        // Starts empty so that unmarshalling has a list to fill.
        letterheads = new ArrayList<NotificationLetterheadData>();
    }

    public NotificationLetterheads(List<NotificationLetterheadData> letterheads) {
        // Stores the caller's list by reference; a null list leaves the getter returning null.
        this.letterheads = letterheads;
    }

    @XmlElement(name="letterhead")
    public List<NotificationLetterheadData> getNotificationLetterheadList() {
        return letterheads;
    }
}
