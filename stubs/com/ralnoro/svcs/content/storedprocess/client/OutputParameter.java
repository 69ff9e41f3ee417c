// Stand-in for the maker's platform (stored process service): a value that a stored process gives back.
package com.ralnoro.svcs.content.storedprocess.client;

public class OutputParameter {

    public enum Type { DATE, DOUBLE, INTEGER, TIME, TIMESTAMP, STRING }

    private String name;
    private String label;
    private String description;
    private Type type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
