// Stand-in for the maker's platform (resources): a directory of the host's file system.
package com.ralnoro.svcs.resource.platform.resourcebase.client;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

public class Directory extends ContentComponent {

    public Directory() {
        setObjectType(51);
    }
}
