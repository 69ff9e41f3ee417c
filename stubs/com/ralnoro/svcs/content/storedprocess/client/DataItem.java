// Stand-in for the maker's platform (stored process service): data that a stored process reads or writes.
package com.ralnoro.svcs.content.storedprocess.client;

public abstract class DataItem {

    private boolean source;
    private String label;
    private String description;

    public boolean isSource() {
        return source;
    }

    public void setSource(boolean source) {
        this.source = source;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
