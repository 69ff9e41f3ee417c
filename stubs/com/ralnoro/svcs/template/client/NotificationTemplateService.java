// Stand-in for the maker's platform (templates): the notification templates.
package com.ralnoro.svcs.template.client;

import com.ralnoro.svcs.stubs.ContentStore;

import org.springframework.stereotype.Component;

@Component
public class NotificationTemplateService extends TemplateService<NotificationTemplate> {

    public NotificationTemplateService(ContentStore store) {
        super(store, NotificationTemplate.class);
    }
}
