// Stand-in for the maker's platform (server data): a server component of logical servers, with its connections and machines.
package com.ralnoro.svcs.resource.platform.serverdata.client;

import com.ralnoro.svcs.common.client.ChildReferenceList;
import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.resource.platform.machine.client.Machine;
import com.ralnoro.svcs.resource.platform.software.client.Connection;

import java.util.ArrayList;

public class ServerComponent extends ServerBase {

    private final ChildReferenceList<Connection> connections = new ChildReferenceList<Connection>(new ArrayList<Connection>());
    private final ReferenceList<Machine> machines = new ReferenceList<Machine>(new ArrayList<Machine>());

    public ServerComponent() {
        setObjectType(93);
    }

    public ChildReferenceList<Connection> getConnections() {
        return connections;
    }

    public ReferenceList<Machine> getMachines() {
        return machines;
    }
}
