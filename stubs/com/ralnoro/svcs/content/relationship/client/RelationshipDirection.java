// Stand-in for the maker's platform (relationships): which way a relationship runs, seen from its subject.
package com.ralnoro.svcs.content.relationship.client;

/** TO: the subject relates to the resource (lineage); FROM: the resource relates to the subject (impact). */
public enum RelationshipDirection {
    TO("To"),
    FROM("From"),
    BOTH("Both");

    private final String stringValue;

    RelationshipDirection(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
