// Stand-in for the maker's platform (relationship reports): the subjects found, each with its relationship graph.
package com.ralnoro.svcs.content.relationship.client.report;

import java.util.List;

public class RelationshipReport {

    private final List<ResourceDescriptor> subjects;

    public RelationshipReport(List<ResourceDescriptor> subjects) {
        this.subjects = subjects;
    }

    public List<ResourceDescriptor> getSubjects() {
        return subjects;
    }
}
