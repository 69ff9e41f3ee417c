// Stand-in for the maker's platform (relationships): the built-in relationship types, with their labels in English and German.
package com.ralnoro.svcs.content.relationship.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.labeledentity.client.Label;
import com.ralnoro.svcs.labeledentity.client.LabeledEntity;
import com.ralnoro.svcs.labeledentity.client.LabeledEntityService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class RelationshipTypeService {

    /** The labeled-entity owner type of the types' texts; an owner's id is the code plus a suffix. */
    private static final long LABELS_OWNER_TYPE = 4501L;
    private static final String[] SUFFIXES = {"_Label", "_Description", "_PartnerLabel", "_PartnerDescription"};

    /** Code, directional, then name, description, partner name, partner description in English, then in German. */
    private static final String[][] BUILT_IN = {
        {"D", "true", "Depends On", "The object needs the related object", "Dependency Of", "The related object needs the object",
            "Hängt ab von", "Das Objekt braucht das verbundene Objekt", "Abhängigkeit von", "Das verbundene Objekt braucht das Objekt"},
        {"A", "false", "Associated With", "The objects belong together", null, null,
            "Verknüpft mit", "Die Objekte gehören zusammen", null, null},
        {"I", "true", "Contained In", "The object is held by the related object", "Contains", "The object holds the related object",
            "Enthalten in", "Das Objekt liegt im verbundenen Objekt", "Enthält", "Das Objekt enthält das verbundene Objekt"},
    };

    private final Map<String, RelationshipType> types = new LinkedHashMap<String, RelationshipType>();

    public RelationshipTypeService(LabeledEntityService labels) {
        for (String[] row : BUILT_IN) {
            RelationshipType type = new RelationshipType();
            type.setRelationshipType(row[0]);
            type.setDirectional(Boolean.parseBoolean(row[1]));
            type.setName(row[2]);
            type.setLabel(row[3]);
            type.setPartnerName(row[4]);
            type.setPartnerLabel(row[5]);
            types.put(row[0], type);
            for (int i = 0; i < SUFFIXES.length; i++) {
                if (row[2 + i] != null) {
                    List<Label> texts = Arrays.asList(new Label(Locale.ENGLISH, row[2 + i]), new Label(Locale.GERMAN, row[6 + i]));
                    labels.createLabeledEntity(new LabeledEntity(Locale.ENGLISH, texts, new ObjectIdentity(LABELS_OWNER_TYPE, row[0] + SUFFIXES[i])));
                }
            }
        }
    }

    /** Copies of all types. */
    public synchronized List<RelationshipType> getRelationshipTypes() throws RelationshipException {
        List<RelationshipType> copies = new ArrayList<RelationshipType>();
        for (RelationshipType type : types.values()) {
            copies.add(copy(type));
        }
        return copies;
    }

    /** A copy of the type with that code, or null. */
    public synchronized RelationshipType getRelationshipInfoByType(String code) throws RelationshipException {
        RelationshipType type = types.get(code);
        return type == null ? null : copy(type);
    }

    private static RelationshipType copy(RelationshipType type) {
        RelationshipType copy = new RelationshipType();
        copy.setRelationshipType(type.getRelationshipType());
        copy.setDirectional(type.isDirectional());
        copy.setName(type.getName());
        copy.setLabel(type.getLabel());
        copy.setPartnerName(type.getPartnerName());
        copy.setPartnerLabel(type.getPartnerLabel());
        return copy;
    }
}
