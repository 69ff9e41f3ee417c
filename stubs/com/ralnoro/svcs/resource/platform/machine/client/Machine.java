// Stand-in for the maker's platform (machines): a machine of the host, with the server components on it.
package com.ralnoro.svcs.resource.platform.machine.client;

import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.content.framework.client.ContentComponent;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerComponent;

import java.util.ArrayList;

public class Machine extends ContentComponent {

    private Long memorySize;
    private final ReferenceList<ServerComponent> serverData = new ReferenceList<ServerComponent>(new ArrayList<ServerComponent>());

    public Machine() {
        setObjectType(50);
    }

    public Long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(Long memorySize) {
        this.memorySize = memorySize;
    }

    public ReferenceList<ServerComponent> getServerData() {
        return serverData;
    }
}
