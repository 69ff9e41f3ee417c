// Stand-in for the maker's platform (relationships): the relationship graph, resources by type and id with typed edges.
package com.ralnoro.svcs.content.relationship.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.springframework.stereotype.Component;

/** Resources keyed by (object type, id); edges from a source to a target, of a type, with attributes. Answers are copies. */
@Component
public class RelationshipService {

    private static final class Edge {
        final ObjectIdentity source;
        final String type;
        final ObjectIdentity target;
        final Map<String, String> attributes = new LinkedHashMap<String, String>();

        Edge(ObjectIdentity source, String type, ObjectIdentity target) {
            this.source = source;
            this.type = type;
            this.target = target;
        }

        boolean touches(ObjectIdentity resource) {
            return source.equals(resource) || target.equals(resource);
        }
    }

    private final Map<ObjectIdentity, Resource> resources = new LinkedHashMap<ObjectIdentity, Resource>();
    private final List<Edge> edges = new ArrayList<Edge>();
    private int lastResourceId;

    /** The resources of those object types. */
    public synchronized List<Resource> getResourcesByType(long[] types) throws RelationshipException {
        List<Resource> found = new ArrayList<Resource>();
        for (Resource resource : resources.values()) {
            for (long type : types) {
                if (resource.getObjectType() == type) {
                    found.add(copy(resource));
                }
            }
        }
        return found;
    }

    /** The resource, or null. */
    public synchronized Resource getResource(long objectType, String id) throws RelationshipException {
        Resource resource = resources.get(new ObjectIdentity(objectType, id));
        return resource == null ? null : copy(resource);
    }

    /** Stores a new resource (a new id if it has none) under the next resource id. */
    public synchronized Resource createResource(Resource resource) throws RelationshipException {
        if (resource.getId() == null) {
            resource.setId(UUID.randomUUID().toString());
        }
        ObjectIdentity key = key(resource);
        if (resources.containsKey(key)) {
            throw new ObjectExistsException("The resource " + key + " exists");
        }
        Resource stored = copy(resource);
        stored.setResourceId(++lastResourceId);
        resources.put(key, stored);
        return copy(stored);
    }

    /** Replaces the label, date, attributes and external id of a stored resource. */
    public synchronized Resource updateResource(Resource resource) throws RelationshipException {
        Resource old = resources.get(key(resource));
        if (old == null) {
            throw new RelationshipException("No resource " + key(resource));
        }
        Resource stored = copy(resource);
        stored.setResourceId(old.getResourceId());
        resources.put(key(resource), stored);
        return copy(stored);
    }

    /** Removes the resource and every relationship it has. */
    public synchronized void deleteResource(Resource resource) throws RelationshipException {
        ObjectIdentity key = known(resource);
        resources.remove(key);
        edges.removeIf(edge -> edge.touches(key));
    }

    /**
     * The resource with its relationships of those types (null: all), in that direction, to resources of
     * those object types (null: all); null if there is no such resource.
     */
    public synchronized RelationshipModel getRelationships(Resource resource, List<String> types, RelationshipDirection direction,
            List<Long> objectTypes) throws RelationshipException {
        ObjectIdentity key = key(resource);
        if (!resources.containsKey(key)) {
            return null;
        }
        RelationshipModel model = new RelationshipModel();
        model.setResource(copy(resources.get(key)));
        for (Edge edge : edges) {
            if (types != null && !types.contains(edge.type)) {
                continue;
            }
            if (direction != RelationshipDirection.FROM && edge.source.equals(key)) {
                addRelated(model, edge, edge.target, RelationshipDirection.TO, objectTypes);
            }
            if (direction != RelationshipDirection.TO && edge.target.equals(key)) {
                addRelated(model, edge, edge.source, RelationshipDirection.FROM, objectTypes);
            }
        }
        return model;
    }

    /** The models of the resource and of each resource reached from it, breadth first, to that many levels. */
    public synchronized List<RelationshipModel> getRelationships(Resource resource, List<String> types, RelationshipDirection direction,
            List<Long> objectTypes, int depth) throws RelationshipException {
        if (!resources.containsKey(key(resource))) {
            return null;
        }
        List<RelationshipModel> models = new ArrayList<RelationshipModel>();
        Set<ObjectIdentity> reached = new HashSet<ObjectIdentity>(Collections.singleton(key(resource)));
        List<Resource> level = Collections.singletonList(resource);
        for (int i = 0; i < depth && !level.isEmpty(); i++) {
            List<Resource> next = new ArrayList<Resource>();
            for (Resource each : level) {
                RelationshipModel model = getRelationships(each, types, direction, objectTypes);
                models.add(model);
                for (Relationship relationship : model.getRelationships()) {
                    if (reached.add(key(relationship.getResource()))) {
                        next.add(relationship.getResource());
                    }
                }
            }
            level = next;
        }
        return models;
    }

    /** Stores the model's relationships; its subject and related resources must exist. */
    public synchronized RelationshipModel addRelationships(RelationshipModel model) throws RelationshipException {
        try {
            return store(model, false);
        } catch (ObjectNotFoundException e) {
            throw new RelationshipException(e.getMessage());
        }
    }

    /** Removes every relationship of the model's subject, then stores the model's. */
    public synchronized RelationshipModel replaceRelationships(RelationshipModel model) throws RelationshipException {
        return store(model, true);
    }

    /** Removes the resource's relationships of that type (with that other resource, when one is given). */
    public synchronized void removeRelationships(Resource resource, String type, Resource other) throws RelationshipException {
        ObjectIdentity key = known(resource);
        edges.removeIf(edge -> type.equals(edge.type) && edge.touches(key) && (other == null || edge.touches(key(other))));
    }

    public synchronized void removeAllRelationships(Resource resource) throws RelationshipException {
        ObjectIdentity key = known(resource);
        edges.removeIf(edge -> edge.touches(key));
    }

    private RelationshipModel store(RelationshipModel model, boolean replace) {
        ObjectIdentity subject = known(model.getResource());
        for (Relationship relationship : model.getRelationships()) {
            known(relationship.getResource());
        }
        if (replace) {
            edges.removeIf(edge -> edge.touches(subject));
        }
        RelationshipModel stored = new RelationshipModel();
        stored.setResource(copy(resources.get(subject)));
        for (Relationship relationship : model.getRelationships()) {
            ObjectIdentity related = key(relationship.getResource());
            RelationshipDirection direction = relationship.getDirection() == null ? RelationshipDirection.TO : relationship.getDirection();
            Edge edge = null;
            if (direction != RelationshipDirection.FROM) {
                edge = link(subject, relationship, related);
            }
            if (direction != RelationshipDirection.TO) {
                edge = link(related, relationship, subject);
            }
            stored.addRelationship(relationship(edge, related, direction));
        }
        return stored;
    }

    /** The edge from source to target of the relationship's type, made or found, given the relationship's attributes. */
    private Edge link(ObjectIdentity source, Relationship relationship, ObjectIdentity target) {
        Edge found = null;
        for (Edge edge : edges) {
            if (edge.source.equals(source) && Objects.equals(edge.type, relationship.getRelationshipType()) && edge.target.equals(target)) {
                found = edge;
            }
        }
        if (found == null) {
            found = new Edge(source, relationship.getRelationshipType(), target);
            edges.add(found);
        }
        for (RelationshipAttribute attribute : relationship.getAttributeMap()) {
            found.attributes.put(attribute.getName(), attribute.getValue());
        }
        return found;
    }

    private void addRelated(RelationshipModel model, Edge edge, ObjectIdentity related, RelationshipDirection direction,
            List<Long> objectTypes) {
        if (objectTypes == null || objectTypes.contains(related.getObjectType())) {
            model.addRelationship(relationship(edge, related, direction));
        }
    }

    private Relationship relationship(Edge edge, ObjectIdentity related, RelationshipDirection direction) {
        Relationship relationship = new Relationship();
        relationship.setRelationshipType(edge.type);
        relationship.setDirection(direction);
        relationship.setResource(copy(resources.get(related)));
        for (Map.Entry<String, String> attribute : edge.attributes.entrySet()) {
            relationship.setAttribute(attribute.getKey(), attribute.getValue());
        }
        return relationship;
    }

    /** The key of a stored resource; ObjectNotFoundException if there is none. */
    private ObjectIdentity known(Resource resource) {
        ObjectIdentity key = key(resource);
        if (!resources.containsKey(key)) {
            throw new ObjectNotFoundException("No resource " + key);
        }
        return key;
    }

    private static ObjectIdentity key(Resource resource) {
        return new ObjectIdentity(resource.getObjectType(), resource.getId());
    }

    private static Resource copy(Resource resource) {
        Resource copy = resource instanceof ExternalResource
                ? new ExternalResource(resource.getLabel(), resource.getObjectType(), ((ExternalResource) resource).getExternalId())
                : new Resource(resource.getLabel(), resource.getObjectType(), null);
        copy.setId(resource.getId());
        copy.setResourceId(resource.getResourceId());
        copy.setAnalysisDate(resource.getAnalysisDate());
        for (ResourceAttribute attribute : resource.getAttributeMap()) {
            ResourceAttribute attributeCopy = new ResourceAttribute();
            attributeCopy.setName(attribute.getName());
            attributeCopy.setValue(attribute.getValue());
            copy.getAttributeMap().add(attributeCopy);
        }
        return copy;
    }
}
