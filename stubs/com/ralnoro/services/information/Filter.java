// Stand-in for the maker's platform (information service): a search condition on an attribute of the things searched.
package com.ralnoro.services.information;

public class Filter {

    private final String attribute;
    private final int condition;
    private final String value;
    private String type;

    public Filter(String attribute, int condition, String value) {
        this.attribute = attribute;
        this.condition = condition;
        this.value = value;
    }

    public String getAttribute() {
        return attribute;
    }

    /** 0: the attribute equals the value. */
    public int getCondition() {
        return condition;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
