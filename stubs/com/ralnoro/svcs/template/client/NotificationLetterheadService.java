// Stand-in for the maker's platform (templates): the notification letterheads.
package com.ralnoro.svcs.template.client;

import com.ralnoro.svcs.stubs.ContentStore;

import org.springframework.stereotype.Component;

@Component
public class NotificationLetterheadService extends TemplateService<NotificationLetterhead> {

    public NotificationLetterheadService(ContentStore store) {
        super(store, NotificationLetterhead.class);
    }
}
