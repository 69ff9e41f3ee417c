// Stand-in for the maker's platform (information service): the host's metadata entries, from the stubs.data section "information".
package com.ralnoro.svcs.stubs;

import com.ralnoro.services.information.Filter;
import com.ralnoro.services.information.InformationServiceInterface;
import com.ralnoro.services.user.UserContextInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class InformationService implements InformationServiceInterface {

    /** A metadata entry: the protocol it is reached through, its type, attributes and the users who may read it. */
    public static class Entry {
        private String protocol;
        private String type;
        private Map<String, String> attributes = new HashMap<String, String>();
        private List<String> readers = new ArrayList<String>();

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
        }

        public void setReaders(List<String> readers) {
            this.readers = readers;
        }
    }

    private final List<Entry> entries = new ArrayList<Entry>(StubData.list("information", Entry.class));

    /** Adds an entry with one attribute. */
    public synchronized void register(String protocol, String type, String attribute, String value, String... readers) {
        Entry entry = new Entry();
        entry.setProtocol(protocol);
        entry.setType(type);
        entry.attributes.put(attribute, value);
        entry.setReaders(Arrays.asList(readers));
        entries.add(entry);
    }

    @Override
    public synchronized List<Entry> browseSearchProtocols(UserContextInterface user, List<String> protocols, Filter filter) {
        List<Entry> found = new ArrayList<Entry>();
        for (Entry entry : entries) {
            if (protocols.contains(entry.protocol) && filter.getType().equals(entry.type) && filter.getCondition() == 0
                    && filter.getValue().equals(entry.attributes.get(filter.getAttribute())) && entry.readers.contains(user.getName())) {
                found.add(entry);
            }
        }
        return found;
    }
}
