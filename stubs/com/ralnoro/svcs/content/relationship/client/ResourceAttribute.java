// Stand-in for the maker's platform (relationships): a name and value held by a graph node (and, as RelationshipAttribute, by a relationship).
package com.ralnoro.svcs.content.relationship.client;

public class ResourceAttribute {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
