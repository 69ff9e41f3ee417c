// Stand-in for the maker's platform (labeled entities): labeled entities held in memory.
package com.ralnoro.svcs.labeledentity.client;

import com.ralnoro.svcs.commons.ObjectIdentity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.stereotype.Component;

@Component
public class LabeledEntityService {

    private final Map<String, LabeledEntity> entities = new LinkedHashMap<String, LabeledEntity>();

    /** Stores the entity under a new id, which it is given too. */
    public synchronized LabeledEntity createLabeledEntity(LabeledEntity entity) {
        entity.setId(UUID.randomUUID().toString());
        entities.put(entity.getId(), entity);
        return entity;
    }

    public synchronized void updateLabeledEntity(LabeledEntity entity) {
        if (entity.getId() == null || !entities.containsKey(entity.getId())) {
            throw new LabeledEntityNotFoundException("No labeled entity " + entity.getId());
        }
        entities.put(entity.getId(), entity);
    }

    public synchronized Collection<LabeledEntity> getLabeledEntitiesByOwningObject(ObjectIdentity owner) {
        List<LabeledEntity> owned = new ArrayList<LabeledEntity>();
        for (LabeledEntity entity : entities.values()) {
            if (owner.equals(entity.getOwningObject())) {
                owned.add(entity);
            }
        }
        return owned;
    }
}
