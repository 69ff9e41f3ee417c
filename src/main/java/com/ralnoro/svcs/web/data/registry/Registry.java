/*
 * Root element that lists links, each written as a "link" element.
 */
package com.ralnoro.svcs.web.data.registry;

import com.ralnoro.commons.rest.links.Link;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Registry {

    List<Link> links = new ArrayList<>();

    public Registry() {
    }

    /**
     * Stores the given list itself, replacing the default empty list.
     */
    public Registry(List<Link> links) {
        this.links = links;
    }

    @XmlElement(name = "link")
    public List<Link> getLinks() {
        return links;
    }

}
