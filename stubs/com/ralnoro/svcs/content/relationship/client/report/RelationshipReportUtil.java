// Stand-in for the maker's platform (relationship reports): the names, paths and type labels that a report prints.
package com.ralnoro.svcs.content.relationship.client.report;

import com.ralnoro.svcs.content.framework.client.ContentComponent;
import com.ralnoro.svcs.content.framework.client.ContentNode;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeUIDescriptor;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeUIService;

import java.util.Locale;

public class RelationshipReportUtil {

    private ObjectTypeUIService objectTypeUIService;

    public void setObjectTypeUIService(ObjectTypeUIService objectTypeUIService) {
        this.objectTypeUIService = objectTypeUIService;
    }

    /** The type's label in that locale, else the type name. */
    public String getDisplayType(ContentComponent content, Locale locale) {
        ObjectTypeUIDescriptor descriptor = objectTypeUIService.getObjectTypeDescriptorByName(content.getObjectTypeName());
        String label = descriptor == null ? null : descriptor.getLocalizedNames().getProperty(locale.toString());
        return label == null ? content.getObjectTypeName() : label;
    }

    public String getResourceName(ResourceDescriptor resource) {
        return resource.getContentObject().getName();
    }

    /** The path of a node, else null. */
    public String getResourcePath(ResourceDescriptor resource) {
        ContentComponent content = resource.getContentObject();
        return content instanceof ContentNode ? ((ContentNode) content).getPath() : null;
    }
}
