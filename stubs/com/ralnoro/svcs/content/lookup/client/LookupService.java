// Stand-in for the maker's platform (content look-up): finds any content object of the shared content store by its identity.
package com.ralnoro.svcs.content.lookup.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ContentComponent;
import com.ralnoro.svcs.content.framework.client.ContentObjectDescriptor;
import com.ralnoro.svcs.stubs.ContentStore;

import org.springframework.stereotype.Component;

@Component
public class LookupService {

    private final ContentStore store;

    public LookupService(ContentStore store) {
        this.store = store;
    }

    /** The object with that identity, or null. */
    public ContentObjectDescriptor getContentObjectById(ObjectIdentity identity) {
        ContentComponent object = store.get(identity);
        return object == null ? null : new ContentObjectDescriptor(object);
    }
}
