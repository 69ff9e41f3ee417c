// Stand-in for the maker's platform (templates): templates of one kind in the shared content store, one per name and locale.
package com.ralnoro.svcs.template.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.stubs.ContentStore;

import java.util.Locale;
import java.util.Objects;

public abstract class TemplateService<T extends Template> {

    private final ContentStore store;
    private final Class<T> type;

    protected TemplateService(ContentStore store, Class<T> type) {
        this.store = store;
        this.type = type;
    }

    /** Stores a new template, with a new id if it has none. */
    public T create(T template) throws ObjectExistsException {
        synchronized (store) {
            if (find(template.getName(), template.getLocale()) != null) {
                throw new ObjectExistsException(template.getName() + " exists in locale " + template.getLocale());
            }
            return store.add(template, null);
        }
    }

    /** The template with that name and locale. */
    public T getTemplate(String name, Locale locale) throws ObjectNotFoundException {
        T template = find(name, locale);
        if (template == null) {
            throw new ObjectNotFoundException("No " + name + " in locale " + locale);
        }
        return template;
    }

    /** Stores the template in place of the one with its id. */
    public T update(T template) throws ObjectNotFoundException {
        synchronized (store) {
            ObjectIdentity identity = new ObjectIdentity(template);
            T stored = store.get(identity, type);
            if (stored == null) {
                throw new ObjectNotFoundException("No template " + template.getId());
            }
            if (stored != template) {
                store.remove(identity);
                store.add(template, null);
            }
            store.touch(template);
            return template;
        }
    }

    private T find(String name, Locale locale) {
        for (T template : store.list(type)) {
            if (Objects.equals(name, template.getName()) && Objects.equals(locale, template.getLocale())) {
                return template;
            }
        }
        return null;
    }
}
