// Stand-in for the maker's platform (REST commons): a list of links, written as a plain array.
package com.ralnoro.commons.rest.links;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class Links {

    private List<Link> links = new ArrayList<Link>();

    public Links() {
    }

    public Links(List<Link> links) {
        this.links = links;
    }

    @JsonValue
    @XmlElement(name = "link")
    public List<Link> getLinks() {
        return links;
    }
}
