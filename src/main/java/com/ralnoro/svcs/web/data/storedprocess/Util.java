package com.ralnoro.svcs.web.data.storedprocess;

import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.framework.client.ContentComponent;

/**
 * This is a common place to store some content specific routines.
 */
public class Util {

    /**
     * Allow us to create links.
     */
    public static String getUriForContentComponent(ContentComponent cc) {
        // Gives "/content/{objectType}/{link id}". The link id comes from
        // ContentRESTUtils.getIdForLink, not the raw id.
        return "/" + "content" + "/" + cc.getObjectType() + "/" + ContentRESTUtils.getIdForLink(cc.getId());
    }
}
