package com.ralnoro.svcs.web.data.content;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

import java.util.Date;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Class that holds all of the ContentObjects attributes
 * <br>
 * <br>
 * ContentObject is a root, folder, or file in the content server
 * 
 */
public class ContentObjectAttrData {

    /**
     * This class holds no state of its own. Every accessor reads or writes this component, so
     * changes made here show in any other wrapper or caller holding the same component.
     */
    ContentComponent contentObject;
    public ContentObjectAttrData () {
        // No-argument constructor for JAXB. It backs the instance with a new, empty component so
        // the setters can fill it.
        this (new ContentComponent());
    }
    public ContentObjectAttrData (ContentComponent content) {
        // The component is kept by reference. A null here makes every accessor throw
        // NullPointerException.
        contentObject = content;
    }
    
    /**
     * @return id of the ContentObject
     */
    @XmlAttribute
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
    @XmlAttribute
    public long getObjectType () {
        // Because this is a primitive long, the attribute is always written, even when it was
        // never set.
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
    @XmlAttribute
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
    @XmlAttribute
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
    @XmlAttribute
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
    @XmlAttribute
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
    @XmlAttribute
    public Date getCreationDate () {
        // The Date is written through JAXB's default date mapping as an attribute value. A null
        // date leaves the attribute out.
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
    @XmlAttribute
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
    @XmlAttribute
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
    @XmlAttribute
    public long getInternalVersion () {
        // Primitive long, so an unset version is written as 0 rather than left out.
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
        // This returns the same component this wrapper uses. Changes made through either one are
        // seen by both.
        return contentObject;
    }
}
