// Stand-in for the maker's platform (server data): a logical server, where stored processes run.
package com.ralnoro.svcs.resource.platform.serverdata.client;

import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;

public class LogicalServer extends SoftwareResourceBase {

    public LogicalServer() {
        setObjectType(94);
    }
}
