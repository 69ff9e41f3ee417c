// Stand-in for the maker's platform (relationship reports): finds the subjects in the content store and walks their relationship graphs.
package com.ralnoro.svcs.content.relationship.client.report;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ContentComponent;
import com.ralnoro.svcs.content.relationship.client.Relationship;
import com.ralnoro.svcs.content.relationship.client.RelationshipException;
import com.ralnoro.svcs.content.relationship.client.RelationshipModel;
import com.ralnoro.svcs.content.relationship.client.RelationshipService;
import com.ralnoro.svcs.content.relationship.client.Resource;
import com.ralnoro.svcs.stubs.ContentStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class RelationshipReportingService {

    private final ContentStore store;
    private final RelationshipService relationshipService;

    public RelationshipReportingService(ContentStore store, RelationshipService relationshipService) {
        this.store = store;
        this.relationshipService = relationshipService;
    }

    /**
     * The content objects that match the criteria and are resources of the graph, up to the search limit, each with
     * the relationships that the filter follows. The traversal order is the caller's to print.
     */
    public RelationshipReport searchRelationships(RelationshipContentFilterCriteria criteria, RelationshipFilter filter)
            throws RelationshipException {
        List<ResourceDescriptor> subjects = new ArrayList<ResourceDescriptor>();
        for (ContentComponent content : store.list(ContentComponent.class)) {
            if (criteria.getSearchLimit() >= 0 && subjects.size() >= criteria.getSearchLimit()) {
                break;
            }
            Resource resource = relationshipService.getResource(content.getObjectType(), content.getId());
            if (resource != null && matches(content, criteria)) {
                subjects.add(graph(resource, filter));
            }
        }
        return new RelationshipReport(subjects);
    }

    private ResourceDescriptor graph(Resource subject, RelationshipFilter filter) throws RelationshipException {
        Map<ObjectIdentity, ResourceDescriptor> descriptors = new HashMap<ObjectIdentity, ResourceDescriptor>();
        ResourceDescriptor root = descriptor(descriptors, subject);
        for (RelationshipModel model : relationshipService.getRelationships(subject, filter.getRelationshipTypes(),
                filter.getDirection(), null, filter.getDepth())) {
            ResourceDescriptor descriptor = descriptor(descriptors, model.getResource());
            if (descriptor == null) {
                continue;
            }
            for (Relationship relationship : model.getRelationships()) {
                descriptor.getRelationships().add(new RelationshipDescriptor(relationship.getRelationshipType(),
                        relationship.getDirection(), descriptor(descriptors, relationship.getResource())));
            }
        }
        return root;
    }

    /** The one descriptor of a resource within a subject's graph, or null when the resource has no content object. */
    private ResourceDescriptor descriptor(Map<ObjectIdentity, ResourceDescriptor> descriptors, Resource resource) {
        ObjectIdentity identity = new ObjectIdentity(resource.getObjectType(), resource.getId());
        ContentComponent content = store.get(identity);
        if (content != null && !descriptors.containsKey(identity)) {
            descriptors.put(identity, new ResourceDescriptor(identity, content));
        }
        return descriptors.get(identity);
    }

    private static boolean matches(ContentComponent content, RelationshipContentFilterCriteria criteria) {
        if (criteria.getName() != null && !matches(content.getName(), criteria)
                && !(criteria.isIncludeDescription() && matches(content.getDescription(), criteria))) {
            return false;
        }
        if (criteria.getTypes() != null && !criteria.getTypes().contains(content.getObjectTypeName())) {
            return false;
        }
        Date date = criteria.isUseModifiedDate() ? content.getModifiedDate() : content.getCreationDate();
        return (criteria.getSince() == null || !date.before(criteria.getSince()))
                && (criteria.getBefore() == null || !date.after(criteria.getBefore()));
    }

    private static boolean matches(String text, RelationshipContentFilterCriteria criteria) {
        if (text == null) {
            return false;
        }
        switch (criteria.getNameTypeMatch()) {
            case MATCH_EQUALS:
                return text.equals(criteria.getName());
            case MATCH_STARTSWITH:
                return text.startsWith(criteria.getName());
            default:
                return text.contains(criteria.getName());
        }
    }
}
