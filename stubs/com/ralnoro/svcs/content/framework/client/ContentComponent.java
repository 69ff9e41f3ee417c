// Stand-in for the maker's platform (content framework): the fields every content object has.
package com.ralnoro.svcs.content.framework.client;

import com.ralnoro.svcs.commons.Identifiable;

import java.util.Date;

public class ContentComponent implements Identifiable {

    private String id;
    private long objectType;
    private String name;
    private String description;
    private String objectTypeName;
    private String createdBy;
    private String modifiedBy;
    private Date creationDate;
    private Date modifiedDate;
    private long internalVersion;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getObjectTypeName() {
        return objectTypeName;
    }

    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public long getInternalVersion() {
        return internalVersion;
    }

    public void setInternalVersion(long internalVersion) {
        this.internalVersion = internalVersion;
    }
}
