// Stand-in for the maker's platform (server data): a server context, the home of logical servers.
package com.ralnoro.svcs.resource.platform.serverdata.client;

import com.ralnoro.svcs.common.client.ReferenceList;

import java.util.ArrayList;

public class ServerContext extends ServerBase {

    private final ReferenceList<LogicalServer> logicalServers = new ReferenceList<LogicalServer>(new ArrayList<LogicalServer>());

    public ServerContext() {
        setObjectType(42);
    }

    public ReferenceList<LogicalServer> getLogicalServers() {
        return logicalServers;
    }
}
