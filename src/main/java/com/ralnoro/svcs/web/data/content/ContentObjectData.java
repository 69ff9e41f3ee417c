package com.ralnoro.svcs.web.data.content;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

import java.util.Date;

/**
 * Class that holds all of the ContentObjects data
 * <br>
 * <br>
 * ContentObject is a file or folder in the content server
 * 
 * 
 */
public class ContentObjectData {

    /**
     * Element-style counterpart of ContentObjectAttrData. With no XML annotations, JAXB maps each
     * public getter and setter pair here as a child element.
     */
    ContentComponent contentObject;
    public ContentObjectData () {
        // No-argument constructor for binding. It backs the instance with a new, empty component
        // so the setters can fill it.
        this (new ContentComponent());
    }
    public ContentObjectData (ContentComponent content) {
        // The component is kept by reference. A null here makes every accessor throw
        // NullPointerException.
        contentObject = content;
    }
    
    /**
     * @return id of the ContentObject
     */
    public String getId () {
        return contentObject.getId();
    }
    /**
     * @param value id of the ContentObject
     */
    public void setId (String value) {
        contentObject.setId(value);
    }
    /**
     * @return object type of the ContentObject
     */
    public long getObjectType () {
        // Primitive long, so an unset object type reads as 0.
        return contentObject.getObjectType();
    }
    /**
     * @param value objectType of the ContentObject
     */
    public void setObjectType (long value) {
        contentObject.setObjectType(value);
        
    }
    /**
     * @return description of the ContentObject
     */
    public String getDescription () {
        return contentObject.getDescription();
    }
    /**
     * @param value description of the ContentObject
     */
    public void setDescription (String value) {
        contentObject.setDescription(value);
        
    }
    /**
     * @return name of the ContentObject
     */
    public String getName () {
        return contentObject.getName();
    }
    /**
     * @param value name of the ContentObject
     */
    public void setName (String value) {
        contentObject.setName(value);
        
    }
    /**
     * @return object type name of the ContentObject
     */
    public String getObjectTypeName () {
        return contentObject.getObjectTypeName();
    }
    /**
     * @param value objectTypeName of the ContentObject
     */
    public void setObjectTypeName (String value) {
        contentObject.setObjectTypeName(value);
        
    }
    /**
     * @return created by of the ContentObject
     */
    public String getCreatedBy () {
        return contentObject.getCreatedBy();
    }
    /**
     * @param value createdBy of the ContentObject
     */
    public void setCreatedBy (String value) {
        contentObject.setCreatedBy(value);
        
    }
    /**
     * @return creation date of the ContentObject
     */
    public Date getCreationDate () {
        return contentObject.getCreationDate();
    }
    /**
     * @param value creationDate of the ContentObject
     */
    public void setCreationDate (Date value) {
        contentObject.setCreationDate(value);
        
    }
    /**
     * @return modified by of the ContentObject
     */
    public String getModifiedBy () {
        return contentObject.getModifiedBy();
    }
    /**
     * @param value modifiedBy of the ContentObject
     */
    public void setModifiedBy (String value) {
        contentObject.setModifiedBy(value);
        
    }
    /**
     * @return modified date of the ContentObject
     */
    public Date getModifiedDate () {
        return contentObject.getModifiedDate();
    }
    /**
     * @param value modifiedDate of the ContentObject
     */
    public void setModifiedDate (Date value) {
        contentObject.setModifiedDate(value);
        
    }
    /**
     * @return internal version of the ContentObject
     */
    public long getInternalVersion () {
        // Primitive long, so an unset internal version reads as 0.
        return contentObject.getInternalVersion();
    }
    /**
     * @param internalVersion internal version of the ContentObject
     */
    public void setInternalVersion (long internalVersion) {
        contentObject.setInternalVersion(internalVersion);
        
    }
    /**
     * @return Returns the underlying ContentComponent
     */
    public ContentComponent toContentComponent () {
        // This has no matching setter, so default JAXB binding does not write it. It returns the
        // wrapped instance, not a copy.
        return contentObject;
    }


}
