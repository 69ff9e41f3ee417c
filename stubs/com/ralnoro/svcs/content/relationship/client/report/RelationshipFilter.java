// Stand-in for the maker's platform (relationship reports): which relationships a report follows from each subject.
package com.ralnoro.svcs.content.relationship.client.report;

import com.ralnoro.svcs.content.relationship.client.RelationshipDirection;

import java.util.List;

public class RelationshipFilter {

    public enum FilterTraversal { PRE_ORDER, POST_ORDER }

    private int depth = 1;
    private RelationshipDirection direction = RelationshipDirection.TO;
    private List<String> relationshipTypes;
    private FilterTraversal filterTraversal = FilterTraversal.PRE_ORDER;

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public RelationshipDirection getDirection() {
        return direction;
    }

    public void setDirection(RelationshipDirection direction) {
        this.direction = direction;
    }

    /** The types followed; null: all. */
    public List<String> getRelationshipTypes() {
        return relationshipTypes;
    }

    public void setRelationshipTypes(List<String> relationshipTypes) {
        this.relationshipTypes = relationshipTypes;
    }

    public void setFilterTraversal(FilterTraversal filterTraversal) {
        this.filterTraversal = filterTraversal;
    }
}
