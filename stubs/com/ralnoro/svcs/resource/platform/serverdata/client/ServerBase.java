// Stand-in for the maker's platform (server data): what every kind of server has.
package com.ralnoro.svcs.resource.platform.serverdata.client;

import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.content.framework.client.ContentComponent;
import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;

import java.util.ArrayList;
import java.util.List;

public class ServerBase extends SoftwareResourceBase {

    private ReferenceList<ContentComponent> dataPackages;
    private ReferenceList<SoftwareResourceBase> dependentComponents = new ReferenceList<SoftwareResourceBase>(new ArrayList<SoftwareResourceBase>());
    private ReferenceList<SoftwareResourceBase> dependsOnComponents = new ReferenceList<SoftwareResourceBase>(new ArrayList<SoftwareResourceBase>());
    private ReferenceList<SoftwareResourceBase> usedByServers = new ReferenceList<SoftwareResourceBase>(new ArrayList<SoftwareResourceBase>());
    private ReferenceList<SoftwareResourceBase> usingServers = new ReferenceList<SoftwareResourceBase>(new ArrayList<SoftwareResourceBase>());
    private List<InitProcess> initProcesses;
    private List<String> serviceTypes;

    public ReferenceList<ContentComponent> getDataPackages() {
        return dataPackages;
    }

    public void setDataPackages(ReferenceList<ContentComponent> dataPackages) {
        this.dataPackages = dataPackages;
    }

    public ReferenceList<SoftwareResourceBase> getDependentComponents() {
        return dependentComponents;
    }

    public void setDependentComponents(ReferenceList<SoftwareResourceBase> dependentComponents) {
        this.dependentComponents = dependentComponents;
    }

    public ReferenceList<SoftwareResourceBase> getDependsOnComponents() {
        return dependsOnComponents;
    }

    public void setDependsOnComponents(ReferenceList<SoftwareResourceBase> dependsOnComponents) {
        this.dependsOnComponents = dependsOnComponents;
    }

    public ReferenceList<SoftwareResourceBase> getUsedByServers() {
        return usedByServers;
    }

    public void setUsedByServers(ReferenceList<SoftwareResourceBase> usedByServers) {
        this.usedByServers = usedByServers;
    }

    public ReferenceList<SoftwareResourceBase> getUsingServers() {
        return usingServers;
    }

    public void setUsingServers(ReferenceList<SoftwareResourceBase> usingServers) {
        this.usingServers = usingServers;
    }

    public List<InitProcess> getInitProcesses() {
        return initProcesses;
    }

    public void setInitProcesses(List<InitProcess> initProcesses) {
        this.initProcesses = initProcesses;
    }

    public List<String> getServiceTypes() {
        return serviceTypes;
    }

    public void setServiceTypes(List<String> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }
}
