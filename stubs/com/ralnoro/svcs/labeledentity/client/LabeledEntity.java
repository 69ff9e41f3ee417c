// Stand-in for the maker's platform (labeled entities): a text in several locales, owned by an object.
package com.ralnoro.svcs.labeledentity.client;

import com.ralnoro.svcs.commons.ObjectIdentity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LabeledEntity {

    private String id;
    private Locale defaultLocale;
    private Map<Locale, Label> labels = new LinkedHashMap<Locale, Label>();
    private ObjectIdentity owningObject;

    public LabeledEntity() {
    }

    public LabeledEntity(Locale defaultLocale, List<Label> labels) {
        this.defaultLocale = defaultLocale;
        for (Label label : labels) {
            this.labels.put(label.getLocale(), label);
        }
    }

    public LabeledEntity(Locale defaultLocale, List<Label> labels, ObjectIdentity owningObject) {
        this(defaultLocale, labels);
        this.owningObject = owningObject;
    }

    /** The label of that locale, else of its language, else of the default locale, else null. */
    public Label getLabel(Locale locale) {
        Label label = labels.get(locale);
        if (label == null && locale != null) {
            label = labels.get(new Locale(locale.getLanguage()));
        }
        return label != null ? label : labels.get(defaultLocale);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    public Map<Locale, Label> getLabels() {
        return labels;
    }

    public void setLabels(Map<Locale, Label> labels) {
        this.labels = labels;
    }

    public ObjectIdentity getOwningObject() {
        return owningObject;
    }

    public void setOwningObject(ObjectIdentity owningObject) {
        this.owningObject = owningObject;
    }
}
