// Stand-in for the maker's platform (server data): a logical server of a server context, where stored processes run.
package com.ralnoro.svcs.resource.platform.serverdata.client;

import com.ralnoro.svcs.common.client.Reference;
import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.content.framework.client.ContentObject;

import java.util.ArrayList;

public class LogicalServer extends ServerBase {

    private final ReferenceList<ContentObject> computeTasks = new ReferenceList<ContentObject>();
    private final ReferenceList<ServerComponent> serverComponents = new ReferenceList<ServerComponent>(new ArrayList<ServerComponent>());
    private final Reference<ServerContext> serverContext = new Reference<ServerContext>();
    private boolean defaultInstance;

    public LogicalServer() {
        setObjectType(94);
    }

    public ReferenceList<ContentObject> getComputeTasks() {
        return computeTasks;
    }

    public ReferenceList<ServerComponent> getServerComponents() {
        return serverComponents;
    }

    public Reference<ServerContext> getServerContext() {
        return serverContext;
    }

    public boolean isDefaultInstance() {
        return defaultInstance;
    }

    public void setDefaultInstance(boolean defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
