// Stand-in for the maker's platform (server data): a server context, the home of logical servers.
package com.ralnoro.svcs.resource.platform.serverdata.client;

import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;

public class ServerContext extends SoftwareResourceBase {

    public ServerContext() {
        setObjectType(42);
    }
}
