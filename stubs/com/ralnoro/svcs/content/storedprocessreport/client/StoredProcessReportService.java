// Stand-in for the maker's platform (stored process report service): stored process reports in the shared content store.
package com.ralnoro.svcs.content.storedprocessreport.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.framework.client.ValidationException;
import com.ralnoro.svcs.stubs.ContentStore;

import java.util.List;

import org.springframework.stereotype.Component;

/** Keeps stored process reports (type 114). */
@Component
public class StoredProcessReportService {

    public static final long TYPE = 114;

    private final ContentStore store;

    public StoredProcessReportService(ContentStore store) {
        this.store = store;
    }

    public StoredProcessReport getStoredProcessReportById(ObjectIdentity identity) {
        return store.get(identity, StoredProcessReport.class);
    }

    public StoredProcessReport getStoredProcessReportDescriptor(ObjectIdentity identity) {
        return getStoredProcessReportById(identity);
    }

    public List<StoredProcessReport> getAllStoredProcessReports() {
        return store.list(StoredProcessReport.class);
    }

    /** Stores a new report in a folder whose other objects have other names. */
    public StoredProcessReport createStoredProcessReport(ObjectIdentity parent, StoredProcessReport report) {
        if (report.getName() == null || report.getName().trim().isEmpty()) {
            throw new ValidationException("A stored process report needs a name");
        }
        report.setObjectType(TYPE);
        report.setObjectTypeName("StoredProcessReport");
        return store.add(report, parent);
    }

    /** Gives the stored report the description, settings and stored process of the one given; its name stays. */
    public StoredProcessReport updateStoredProcessReport(StoredProcessReport report) {
        StoredProcessReport stored = getStoredProcessReportById(new ObjectIdentity(TYPE, report.getId()));
        if (stored == null) {
            throw new ObjectNotFoundException("No stored process report " + report.getId());
        }
        stored.setDescription(report.getDescription());
        stored.setMaximumSavedOutput(report.getMaximumSavedOutput());
        stored.setExpirationPolicy(report.getExpirationPolicy());
        stored.setVersion(report.getVersion());
        stored.getStoredProcess().setTarget(report.getStoredProcess().getTarget());
        store.touch(stored);
        return stored;
    }

    public void deleteStoredProcessReport(StoredProcessReport report) throws ObjectNotFoundException {
        store.remove(new ObjectIdentity(TYPE, report.getId()));
    }
}
