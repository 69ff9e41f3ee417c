// Stand-in for the maker's platform (authorization): the roles or the privileges, held in memory by name.
package com.ralnoro.svcs.stubs;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Authorities of one kind by name; the stored instances are handed out, not copies. */
public class AuthorityStore<T extends NamedAuthority> {

    private final Map<String, T> byName = new LinkedHashMap<String, T>();

    /** Stores a new authority and gives it a new id; a name taken gives IllegalArgumentException. */
    public synchronized T create(T authority) {
        if (byName.containsKey(authority.getAuthority())) {
            throw new IllegalArgumentException("The authority " + authority.getAuthority() + " exists");
        }
        authority.setId(UUID.randomUUID().toString());
        byName.put(authority.getAuthority(), authority);
        return authority;
    }

    /** Stores an authority in the place of the one with its name; an unknown name gives IllegalArgumentException. */
    public synchronized T update(T authority) {
        if (!byName.containsKey(authority.getAuthority())) {
            throw new IllegalArgumentException("No authority " + authority.getAuthority());
        }
        byName.put(authority.getAuthority(), authority);
        return authority;
    }

    /** The authority with that name, or null. */
    public synchronized T get(String name) {
        return byName.get(name);
    }

    /** The authorities in the order they were created. */
    public synchronized Set<T> all() {
        return new LinkedHashSet<T>(byName.values());
    }
}
