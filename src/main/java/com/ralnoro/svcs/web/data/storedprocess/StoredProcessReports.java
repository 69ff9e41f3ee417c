/*
 * Wraps a collection of StoredProcessReportData for JAXB, marshalled as a storedprocessreports
 * root with one storedprocessreport element per entry.
 */
package com.ralnoro.svcs.web.data.storedprocess;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a collection of stored process reports, in Java, XML or JSON form.
 */
@XmlRootElement(name="storedprocessreports")
public class StoredProcessReports {

    Collection<StoredProcessReportData> _storedProcessReports;

    public StoredProcessReports() {
        // Starts empty so that unmarshalling has a list to fill.
        _storedProcessReports = new ArrayList<StoredProcessReportData>();
    }

    public StoredProcessReports(Collection<StoredProcessReportData> storedProcessReports) {
        // The caller's collection is stored by reference, so later changes to it appear in the
        // output.
        _storedProcessReports = storedProcessReports;
    }

    @XmlElement(name="storedprocessreport")
    public Collection<StoredProcessReportData> getStoredProcessReports() {
        return _storedProcessReports;
    }
}
