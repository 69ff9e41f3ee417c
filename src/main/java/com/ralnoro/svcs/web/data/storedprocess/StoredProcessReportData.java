package com.ralnoro.svcs.web.data.storedprocess;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.content.storedprocess.client.StoredProcess;
import com.ralnoro.svcs.content.storedprocessreport.client.StoredProcessReport;
import com.ralnoro.svcs.content.storedprocessreport.client.StoredProcessReport.Version;
import com.ralnoro.svcs.web.data.content.ContentNodeData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class represents the segment of the stored process report
 * content asset which is relevant to the REST interface.
 */
@XmlRootElement(name="storedprocessreport")
public class StoredProcessReportData extends ContentNodeData {

    /**
     * REST-side copy of StoredProcessReport.Version. A constant added here needs a case in both
     * getVersion and setVersion, or it maps to null.
     */
    enum StoredProcessReportVersion {
        V1
    }

    /* Wrapped object */
    StoredProcessReport _storedProcessReport;

    /* Expiration policy (beans) including serialization into xml or json.*/
    StoredProcessExpirationPolicyData _expirationPolicy;

    /**
     * Contains links relevant to this stored process report content object.
     */
    List<Link> _links;

    /**
     * Creates empty report.
     */
    public StoredProcessReportData() {
        // The argument "createLinks" indicates we do not want to provide
        // defaults as links to retrieving the wrapped stored process.
        this(new StoredProcessReport(), false);
    }

    /**
     * Create the wrapper based on a StoredProcessReport object.
     * @param storedProcessReport The stored process report object.
     * @param createLinks When true, creates links to retrieve the wrapped parent stored process
     *                    object via the REST apis.
     */
    public StoredProcessReportData(StoredProcessReport storedProcessReport, boolean createLinks) {
        super(storedProcessReport);
        _storedProcessReport = storedProcessReport;
        // The policy wrapper shares the report's own policy object, so edits made through it
        // change the report directly.
        _expirationPolicy = new StoredProcessExpirationPolicyData(storedProcessReport.getExpirationPolicy());

        // Without createLinks the link list stays null and the links element is left out. With it,
        // a list is always set, and it is empty when there is no target stored process.
        if (createLinks) {
            ArrayList<Link> linkList = new ArrayList<Link>(1);
            StoredProcess sp = (StoredProcess)storedProcessReport.getStoredProcess().getTarget();
            if (sp != null) {
                Link spLink = new Link("GET", "storedprocess", Util.getUriForContentComponent(sp));
                linkList.add(spLink);
            }

            setLinks(linkList);
        }
    }

    public int getMaximumSavedOutput() {
        return _storedProcessReport.getMaximumSavedOutput();
    }

    public void setMaximumSavedOutput(int maximumSavedOutput) {
        _storedProcessReport.setMaximumSavedOutput(maximumSavedOutput);
    }

    public StoredProcessExpirationPolicyData getStoredProcessExpirationPolicy() {
        return _expirationPolicy;
    }

    public void setStoredProcessExpirationPolicy(StoredProcessExpirationPolicyData expirationPolicy) {
        // Both the wrapper field and the report are updated so they keep sharing one policy
        // object. expirationPolicy must not be null.
        _expirationPolicy = expirationPolicy;
        _storedProcessReport.setExpirationPolicy(expirationPolicy._expirationPolicy);
    }

    public StoredProcessReportVersion getVersion() {
        StoredProcessReportVersion retVersion = null;
        Version sprVersion = _storedProcessReport.getVersion();
        // A null version, or one with no case below, yields null.
        if (sprVersion != null) {
            switch (sprVersion) {
                case V1:
                    retVersion = StoredProcessReportVersion.V1;
                    break;
            }
        }
        return retVersion;
    }

    public void setVersion(StoredProcessReportVersion version) {
        Version sprVersion = null;

        // Null clears the report's version.
        if (version != null) {
            switch (version) {
                case V1:
                    sprVersion = Version.V1;
                    break;
            }
        }
        _storedProcessReport.setVersion(sprVersion);
    }

    @XmlElementWrapper(name="links")
    @XmlElement(name="link")
    public List<Link> getLinks() {
        return _links;
    }

    public void setLinks(List<Link> links) {
        _links = links;
    }
}
