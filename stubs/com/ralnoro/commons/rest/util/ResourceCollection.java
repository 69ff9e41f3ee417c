// Stand-in for the maker's platform (REST commons): a page of resources with its links.
package com.ralnoro.commons.rest.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.ralnoro.commons.rest.links.Links;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResourceCollection<T> {

    private final List<T> items;
    private final Long start;
    private final Long limit;
    private final Long count;
    private final Links links;
    private final String accept;
    private final String name;

    public ResourceCollection(List<T> items, Long start, Long limit, Long count, Links links, String accept, String name) {
        this.items = items;
        this.start = start;
        this.limit = limit;
        this.count = count;
        this.links = links;
        this.accept = accept;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAccept() {
        return accept;
    }

    public Long getStart() {
        return start;
    }

    public Long getLimit() {
        return limit;
    }

    public Long getCount() {
        return count;
    }

    public List<T> getItems() {
        return items;
    }

    public Links getLinks() {
        return links;
    }
}
