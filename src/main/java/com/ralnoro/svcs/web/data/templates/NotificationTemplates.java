/*
 * Wraps a list of NotificationTemplateData for JAXB, marshalled under a notificationTemplates root
 * with one template element per entry.
 */
package com.ralnoro.svcs.web.data.templates;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a collection of notification templates, in Java, XML or JSON form.
 */

@XmlRootElement(name="notificationTemplates")
public class NotificationTemplates {
    private List<NotificationTemplateData> templates;
    
    public NotificationTemplates() {
        // Starts empty so that unmarshalling has a list to fill.
        templates = new ArrayList<NotificationTemplateData>();
    }

    public NotificationTemplates(List<NotificationTemplateData> templates) {
        // Stores the caller's list by reference; a null list leaves the getter returning null.
        this.templates = templates;
    }

    @XmlElement(name="template")
    public List<NotificationTemplateData> getNotificationTemplateList() {
        return templates;
    }
}
