// Stand-in for the maker's platform (stored process service): a program kept in the repository, run by a compute server.
package com.ralnoro.svcs.content.storedprocess.client;

import com.ralnoro.svcs.common.client.Reference;
import com.ralnoro.svcs.content.framework.client.ContentNode;
import com.ralnoro.svcs.content.storedprocesscommon.client.SimpleReferenceList;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Directory;
import com.ralnoro.svcs.resource.platform.serverdata.client.LogicalServer;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerContext;

public class StoredProcess extends ContentNode {

    public enum Version { V1, V2 }

    public enum SourceCodeLocation { FILE_SYSTEM, REPOSITORY }

    public enum LogicalServerType { STORED_PROCESS, WORKSPACE }

    private Version version;
    private SourceCodeLocation sourceCodeLocation;
    private LogicalServerType logicalServerType;
    private boolean hiddenFromUser;
    private boolean packageCapable;
    private boolean streamingCapable;
    private final Reference<Directory> sourceCodeRepository = new Reference<Directory>();
    private final Reference<LogicalServer> logicalServer = new Reference<LogicalServer>();
    private final Reference<ServerContext> serverContext = new Reference<ServerContext>();
    private final Reference<String> sourceFileName = new Reference<String>();
    private final SimpleReferenceList<OutputParameter> outputParameters = new SimpleReferenceList<OutputParameter>();
    private final SimpleReferenceList<DataItem> dataItems = new SimpleReferenceList<DataItem>();

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public SourceCodeLocation getSourceCodeLocation() {
        return sourceCodeLocation;
    }

    public void setSourceCodeLocation(SourceCodeLocation sourceCodeLocation) {
        this.sourceCodeLocation = sourceCodeLocation;
    }

    public LogicalServerType getLogicalServerType() {
        return logicalServerType;
    }

    public void setLogicalServerType(LogicalServerType logicalServerType) {
        this.logicalServerType = logicalServerType;
    }

    public boolean isHiddenFromUser() {
        return hiddenFromUser;
    }

    public void setHiddenFromUser(boolean hiddenFromUser) {
        this.hiddenFromUser = hiddenFromUser;
    }

    public boolean isPackageCapable() {
        return packageCapable;
    }

    public void setPackageCapable(boolean packageCapable) {
        this.packageCapable = packageCapable;
    }

    public boolean isStreamingCapable() {
        return streamingCapable;
    }

    public void setStreamingCapable(boolean streamingCapable) {
        this.streamingCapable = streamingCapable;
    }

    public Reference<Directory> getSourceCodeRepository() {
        return sourceCodeRepository;
    }

    public Reference<LogicalServer> getLogicalServer() {
        return logicalServer;
    }

    public Reference<ServerContext> getServerContext() {
        return serverContext;
    }

    public Reference<String> getSourceFileName() {
        return sourceFileName;
    }

    public SimpleReferenceList<OutputParameter> getOutputParameters() {
        return outputParameters;
    }

    public SimpleReferenceList<DataItem> getDataItems() {
        return dataItems;
    }
}
