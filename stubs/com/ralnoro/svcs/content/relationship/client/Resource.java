// Stand-in for the maker's platform (relationships): a node of the relationship graph, an object by type and id.
package com.ralnoro.svcs.content.relationship.client;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Resource {

    private String label;
    private Integer resourceId;
    private String id;
    private long objectType;
    private Date analysisDate;
    private List<ResourceAttribute> attributeMap = new ArrayList<ResourceAttribute>();

    public Resource() {
    }

    public Resource(String label, long objectType, String id) {
        this.label = label;
        this.objectType = objectType;
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getResourceId() {
        return resourceId;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getObjectType() {
        return objectType;
    }

    public void setObjectType(long objectType) {
        this.objectType = objectType;
    }

    public Date getAnalysisDate() {
        return analysisDate;
    }

    public void setAnalysisDate(Date analysisDate) {
        this.analysisDate = analysisDate;
    }

    /** The attributes, never null. */
    public List<ResourceAttribute> getAttributeMap() {
        return attributeMap;
    }

    public void setAttributeMap(List<ResourceAttribute> attributeMap) {
        this.attributeMap = attributeMap == null ? new ArrayList<ResourceAttribute>() : attributeMap;
    }
}
