// Stand-in for the maker's platform (REST commons): a hypermedia link of a resource.
package com.ralnoro.commons.rest.links;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAttribute;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Link {

    private String method;
    private String rel;
    private String href;
    private String uri;
    private String type;

    public Link() {
    }

    public Link(String method, String rel) {
        this.method = method;
        this.rel = rel;
    }

    public Link(String method, String rel, String uri) {
        this(method, rel);
        this.uri = uri;
        this.href = uri;
    }

    @XmlAttribute
    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @XmlAttribute
    public String getRel() {
        return rel;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    @XmlAttribute
    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    @XmlAttribute
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @XmlAttribute
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
