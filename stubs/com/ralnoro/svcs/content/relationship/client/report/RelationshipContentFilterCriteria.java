// Stand-in for the maker's platform (relationship reports): which content objects a report takes as its subjects.
package com.ralnoro.svcs.content.relationship.client.report;

import com.ralnoro.svcs.common.client.ContentMatchType;

import java.util.Date;
import java.util.List;

public class RelationshipContentFilterCriteria {

    private int searchLimit = -1;
    private boolean useModifiedDate;
    private String name;
    private ContentMatchType nameTypeMatch = ContentMatchType.MATCH_CONTAINS;
    private boolean includeDescription;
    private List<String> types;
    private Date before;
    private Date since;

    /** The most subjects; -1: no limit. */
    public int getSearchLimit() {
        return searchLimit;
    }

    public void setSearchLimit(int searchLimit) {
        this.searchLimit = searchLimit;
    }

    /** Whether before and since bound the modified date rather than the creation date. */
    public boolean isUseModifiedDate() {
        return useModifiedDate;
    }

    public void setUseModifiedDate(boolean useModifiedDate) {
        this.useModifiedDate = useModifiedDate;
    }

    /** The text that the name matches; null: any name. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ContentMatchType getNameTypeMatch() {
        return nameTypeMatch;
    }

    public void setNameTypeMatch(ContentMatchType nameTypeMatch) {
        this.nameTypeMatch = nameTypeMatch;
    }

    /** Whether a description that matches the name text will do too. */
    public boolean isIncludeDescription() {
        return includeDescription;
    }

    public void setIncludeDescription(boolean includeDescription) {
        this.includeDescription = includeDescription;
    }

    /** The object type names; null: all. */
    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public Date getBefore() {
        return before;
    }

    public void setBefore(Date before) {
        this.before = before;
    }

    public Date getSince() {
        return since;
    }

    public void setSince(Date since) {
        this.since = since;
    }
}
