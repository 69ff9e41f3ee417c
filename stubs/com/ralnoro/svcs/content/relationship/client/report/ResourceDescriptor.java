// Stand-in for the maker's platform (relationship reports): a resource of a report, its content object and relationships.
package com.ralnoro.svcs.content.relationship.client.report;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ContentComponent;

import java.util.ArrayList;
import java.util.List;

/** Equal when of the same object (type and id). */
public class ResourceDescriptor {

    private final ObjectIdentity identity;
    private final ContentComponent contentObject;
    private final List<RelationshipDescriptor> relationships = new ArrayList<RelationshipDescriptor>();

    public ResourceDescriptor(ObjectIdentity identity, ContentComponent contentObject) {
        this.identity = identity;
        this.contentObject = contentObject;
    }

    public ContentComponent getContentObject() {
        return contentObject;
    }

    public List<RelationshipDescriptor> getRelationships() {
        return relationships;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceDescriptor && identity.equals(((ResourceDescriptor) other).identity);
    }

    @Override
    public int hashCode() {
        return identity.hashCode();
    }
}
