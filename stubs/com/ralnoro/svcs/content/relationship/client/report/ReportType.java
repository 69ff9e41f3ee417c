// Stand-in for the maker's platform (relationship reports): the kinds of relationship report.
package com.ralnoro.svcs.content.relationship.client.report;

public enum ReportType {
    DEFAULT,
    LINEAGE,
    IMPACT,
    DIRECT_DEPENDENCIES,
    INDIRECT_DEPENDENCIES;

    /** The type with that name, in any case, with or without its underscores; null if none. */
    public static ReportType getReportType(String name) {
        for (ReportType type : values()) {
            if (type.name().equalsIgnoreCase(name) || type.name().replace("_", "").equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
