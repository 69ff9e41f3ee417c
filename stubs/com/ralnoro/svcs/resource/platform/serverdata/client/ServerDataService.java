// Stand-in for the maker's platform (server data): the servers that the host's administrators defined.
package com.ralnoro.svcs.resource.platform.serverdata.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.resource.platform.machine.client.Machine;
import com.ralnoro.svcs.resource.platform.machine.client.MachineService;
import com.ralnoro.svcs.resource.platform.software.client.COMConnection;
import com.ralnoro.svcs.resource.platform.software.client.Connection;
import com.ralnoro.svcs.resource.platform.software.client.SASClientConnection;
import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;
import com.ralnoro.svcs.resource.platform.software.client.TCPIPConnection;
import com.ralnoro.svcs.stubs.ResourceStore;
import com.ralnoro.svcs.stubs.StubData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Starts with the sections serverContexts, logicalServers and serverComponents of the stubs.data
 * file; their fields that hold ids (logicalServers, serverComponents, machines, dependsOnComponents,
 * usingServers) are linked both ways, and a component's connections are read with their type.
 */
@Component
public class ServerDataService {

    private static final String[] LINKS = {"logicalServers", "serverComponents", "machines", "connections",
            "dependsOnComponents", "usingServers"};
    private static final Map<String, Class<? extends Connection>> CONNECTIONS = Map.of(
            "TCPIP", TCPIPConnection.class, "SASClient", SASClientConnection.class, "COM", COMConnection.class);

    private final ResourceStore<SoftwareResourceBase> servers = new ResourceStore<SoftwareResourceBase>();

    public ServerDataService(MachineService machineService) {
        List<Map.Entry<JsonNode, ServerBase>> loaded = new ArrayList<Map.Entry<JsonNode, ServerBase>>();
        StubData.section("serverContexts").forEach(entry -> loaded.add(Map.entry(entry, add(StubData.convert(entry, ServerContext.class, LINKS)))));
        StubData.section("logicalServers").forEach(entry -> loaded.add(Map.entry(entry, add(StubData.convert(entry, LogicalServer.class, LINKS)))));
        StubData.section("serverComponents").forEach(entry -> loaded.add(Map.entry(entry, add(StubData.convert(entry, ServerComponent.class, LINKS)))));
        for (Map.Entry<JsonNode, ServerBase> next : loaded) {
            JsonNode entry = next.getKey();
            ServerBase server = next.getValue();
            for (JsonNode id : entry.path("logicalServers")) {
                LogicalServer logicalServer = find(id, LogicalServer.class);
                ((ServerContext) server).getLogicalServers().getTargetList().add(logicalServer);
                logicalServer.getServerContext().setTarget((ServerContext) server);
            }
            for (JsonNode id : entry.path("serverComponents")) {
                ServerComponent component = find(id, ServerComponent.class);
                ((LogicalServer) server).getServerComponents().getTargetList().add(component);
                component.getUsedByServers().getTargetList().add(server);
            }
            for (JsonNode id : entry.path("machines")) {
                Machine machine = machineService.getMachineById(new ObjectIdentity(50, id.asText()));
                if (machine == null) {
                    throw new IllegalArgumentException("stubs.data: no machine " + id);
                }
                ((ServerComponent) server).getMachines().getTargetList().add(machine);
                machine.getServerData().getTargetList().add((ServerComponent) server);
            }
            for (JsonNode connection : entry.path("connections")) {
                Class<? extends Connection> type = CONNECTIONS.get(connection.path("type").asText());
                if (type == null) {
                    throw new IllegalArgumentException("stubs.data: the type of a connection is one of " + CONNECTIONS.keySet());
                }
                ((ServerComponent) server).getConnections().getTargetList().add(StubData.convert(connection, type));
            }
            for (JsonNode id : entry.path("dependsOnComponents")) {
                ServerBase other = find(id, ServerBase.class);
                server.getDependsOnComponents().getTargetList().add(other);
                other.getDependentComponents().getTargetList().add(server);
            }
            for (JsonNode id : entry.path("usingServers")) {
                ServerBase other = find(id, ServerBase.class);
                server.getUsingServers().getTargetList().add(other);
                other.getUsedByServers().getTargetList().add(server);
            }
        }
    }

    private <T> T find(JsonNode id, Class<T> type) {
        SoftwareResourceBase server = servers.get(id.asText());
        if (!type.isInstance(server)) {
            throw new IllegalArgumentException("stubs.data: no " + type.getSimpleName() + " " + id);
        }
        return type.cast(server);
    }

    /** Stores a server, with a new id if it has none. */
    public <T extends SoftwareResourceBase> T add(T server) {
        return servers.add(server);
    }

    public List<ServerContext> getServerContexts() {
        return servers.list(ServerContext.class);
    }

    /** The server contexts with all they refer to: the same objects, which hold their references. */
    public List<ServerContext> getServerContextsFull() {
        return servers.list(ServerContext.class);
    }

    public List<LogicalServer> getLogicalServers() {
        return servers.list(LogicalServer.class);
    }

    public List<LogicalServer> getLogicalServersFull() {
        return servers.list(LogicalServer.class);
    }

    public List<ServerComponent> getServerComponents() {
        return servers.list(ServerComponent.class);
    }

    /**
     * The server with that id if it is of the kind that the identity's type names (42 a server
     * context, 94 a logical server; 93 any server), or null.
     */
    public SoftwareResourceBase getServerById(ObjectIdentity identity) {
        SoftwareResourceBase server = servers.get(identity.getId());
        boolean ofType = server != null && (identity.getObjectType() == 93 || identity.getObjectType() == server.getObjectType());
        return ofType ? server : null;
    }

    /** The server context with that id, or null. */
    public ServerContext getServerContextDescriptor(ObjectIdentity identity) {
        SoftwareResourceBase server = getServerById(identity);
        return server instanceof ServerContext ? (ServerContext) server : null;
    }
}
