// Stand-in for the maker's platform (server data): the servers that the host's administrators defined.
package com.ralnoro.svcs.resource.platform.serverdata.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;
import com.ralnoro.svcs.stubs.StubData;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.springframework.stereotype.Component;

/** Starts with the sections serverContexts and logicalServers of the stubs.data file. */
@Component
public class ServerDataService {

    private final Map<String, SoftwareResourceBase> servers = new LinkedHashMap<String, SoftwareResourceBase>();

    public ServerDataService() {
        StubData.list("serverContexts", ServerContext.class).forEach(this::add);
        StubData.list("logicalServers", LogicalServer.class).forEach(this::add);
    }

    /** Stores a server, with a new id if it has none. */
    public synchronized <T extends SoftwareResourceBase> T add(T server) {
        if (server.getId() == null) {
            server.setId(UUID.randomUUID().toString());
        }
        servers.put(server.getId(), server);
        return server;
    }

    /** The server with that id, whatever the type of the identity, or null. */
    public synchronized SoftwareResourceBase getServerById(ObjectIdentity identity) {
        return servers.get(identity.getId());
    }

    /** The server context with that id, or null. */
    public ServerContext getServerContextDescriptor(ObjectIdentity identity) {
        SoftwareResourceBase server = getServerById(identity);
        return server instanceof ServerContext ? (ServerContext) server : null;
    }
}
