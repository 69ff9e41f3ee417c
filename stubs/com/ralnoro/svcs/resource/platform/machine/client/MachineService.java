// Stand-in for the maker's platform (machines): the machines that the host's administrators defined.
package com.ralnoro.svcs.resource.platform.machine.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.stubs.ResourceStore;
import com.ralnoro.svcs.stubs.StubData;

import java.util.List;

import org.springframework.stereotype.Component;

/** Starts with the section machines of the stubs.data file. */
@Component
public class MachineService {

    private final ResourceStore<Machine> machines = new ResourceStore<Machine>();

    public MachineService() {
        StubData.list("machines", Machine.class).forEach(this::add);
    }

    /** Stores a machine, with a new id if it has none. */
    public Machine add(Machine machine) {
        return machines.add(machine);
    }

    public List<Machine> getMachines() {
        return machines.list(Machine.class);
    }

    /** The machine with that id, or null. */
    public Machine getMachineById(ObjectIdentity identity) {
        return machines.get(identity.getId());
    }
}
