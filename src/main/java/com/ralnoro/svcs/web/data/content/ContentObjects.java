package com.ralnoro.svcs.web.data.content;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Class that holds all of the ContentObjects
 * <br>
 * <br>
 * ContentObjects are root, folder and file objects in the content server
 */
@XmlRootElement(name = "ContentObjects")
public class ContentObjects {

    /**
     * Each entry is written as its own "contentobjects" element, in the order the collection
     * iterates.
     */
    Collection<ContentObjectData> contentObjects;

    public ContentObjects () {
        // No-argument constructor for JAXB. It starts with an empty, mutable list.
        contentObjects = new ArrayList<ContentObjectData>();
    }
    public ContentObjects (Collection<ContentObjectData> contentObjects) {
        // The collection is kept by reference. A null collection is returned unchanged.
        this.contentObjects = contentObjects;
    }
    
    /**
     * @return Returns a list of ContentObjects
     */
    @XmlElement(name = "contentobjects")
    public Collection<ContentObjectData> getContentObjects () {
        return contentObjects;
    }
}
