// Stand-in for the maker's platform (stored process report service): the saved output of a stored process.
package com.ralnoro.svcs.content.storedprocessreport.client;

import com.ralnoro.svcs.common.client.Reference;
import com.ralnoro.svcs.content.framework.client.ContentNode;
import com.ralnoro.svcs.content.storedprocess.client.StoredProcess;

public class StoredProcessReport extends ContentNode {

    public enum Version { V1 }

    private final Reference<StoredProcess> storedProcess = new Reference<StoredProcess>();
    private StoredProcessReportExpirationPolicy expirationPolicy = new StoredProcessReportExpirationPolicy();
    private int maximumSavedOutput;
    private Version version;

    public Reference<StoredProcess> getStoredProcess() {
        return storedProcess;
    }

    public StoredProcessReportExpirationPolicy getExpirationPolicy() {
        return expirationPolicy;
    }

    public void setExpirationPolicy(StoredProcessReportExpirationPolicy expirationPolicy) {
        this.expirationPolicy = expirationPolicy;
    }

    public int getMaximumSavedOutput() {
        return maximumSavedOutput;
    }

    public void setMaximumSavedOutput(int maximumSavedOutput) {
        this.maximumSavedOutput = maximumSavedOutput;
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }
}
