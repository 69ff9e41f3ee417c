// Stand-in for the maker's platform (identities): a user, user group or role of the host's metadata.
package com.ralnoro.svcs.resource.platform.identity.client;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

public class Identity extends ContentComponent {

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
