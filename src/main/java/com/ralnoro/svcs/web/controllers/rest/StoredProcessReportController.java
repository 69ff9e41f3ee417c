/*
 * Serves REST list, get, create, update, rename and delete requests for stored process reports
 * under /content/114, mapping service results and exceptions to HTTP statuses. Each handler turns
 * the path id into an ObjectIdentity, calls StoredProcessReportService or LifecycleService, and
 * wraps results through createDataObject. Create and update first pass the body through
 * updateLinks, which validates any put link to a stored process under /content/52/ and resolves it
 * through StoredProcessService. A bad link therefore ends the request with 400 before the report
 * service is called. Update also requires the body id to match the path and the name to be
 * unchanged, and delete requires delete permission from AuthorizationService.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.commons.rest.spring.ErrorResponseFactory;
import com.ralnoro.svcs.common.client.ObjectIdentityUtils;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.authorization.client.AuthorizationService;
import com.ralnoro.svcs.content.authorization.client.EffectivePermissions;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.framework.client.ValidationException;
import com.ralnoro.svcs.content.lifecycle.client.LifecycleService;
import com.ralnoro.svcs.content.storedprocess.client.StoredProcess;
import com.ralnoro.svcs.content.storedprocess.client.StoredProcessService;
import com.ralnoro.svcs.content.storedprocessreport.client.StoredProcessReport;
import com.ralnoro.svcs.content.storedprocessreport.client.StoredProcessReportService;
import com.ralnoro.svcs.web.data.storedprocess.StoredProcessReportData;
import com.ralnoro.svcs.web.data.storedprocess.StoredProcessReports;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Handler paths are relative to /content/114, and the GET mapping with no path lists the reports.
 */
@Controller
@RequestMapping(value = "/content/114")
public class StoredProcessReportController {

    private static final Logger _logger = LogManager.getLogger(StoredProcessReportController.class);

	/**
	 * updateLinks checks for this 12-character prefix and strips it: for example, /content/52/abc
	 * leaves abc.
	 */
	public static final String SP_URI_PREFIX = "/content/52/";
	
    @Autowired
    private StoredProcessReportService _storedProcessReportService;

    @Autowired
    private StoredProcessService _storedProcessService;
    
    @Autowired
    private LifecycleService _lifecycleService;
    
    @Autowired
    private AuthorizationService authorizationService;

    /**
     * Answers 404 when the service returns null; otherwise answers 200 with the wrapped report.
     */
    @RequestMapping(value = "/{objectId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<StoredProcessReportData> getStoredProcessReport(@PathVariable String objectId) {
        // Note: the uri from a link includes the full path "/content/114/abcxyz.rpt", we need to extract the "abcxyz.rpt" part.
        String id = ContentRESTUtils.getIdFromLink(objectId);
        StoredProcessReport storedProcessReport = _storedProcessReportService.getStoredProcessReportById(new ObjectIdentity(114L,id));
        if (null == storedProcessReport) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
        
        StoredProcessReportData data = createDataObject(storedProcessReport);
        return new ResponseEntity<>(data, HttpStatus.OK);
    }

    /**
     * The path id identifies the parent container, whose identity uses code 28, and the report is
     * created inside it. Any link error or create exception is answered with 400 and its message,
     * and success is answered with 201 and the created report.
     */
    @RequestMapping(value = "/{objectId}", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<?> createStoredProcessReport(@PathVariable String objectId, @RequestBody StoredProcessReportData data) {
 
        String parentId = ContentRESTUtils.getIdFromLink(objectId);
        ObjectIdentity parentOid = new ObjectIdentity(28L,parentId);

        // The service receives this conversion of the body, while updateLinks converts the same
        // data separately.
        StoredProcessReport storedProcessReport = (StoredProcessReport) data.toContentComponent();

        try {
			// Passing null means there is no existing report to fall back on, so only the links in
			// the request are checked.
			updateLinks(data, null);
        } catch (Exception e) {
            String msg = e.getMessage();
            _logger.error(msg);

            return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST,  msg, null);
        }        
        
        StoredProcessReportData returnedData;
        try {
            StoredProcessReport createdReport = _storedProcessReportService.createStoredProcessReport(parentOid, storedProcessReport);
            returnedData = createDataObject(createdReport);
        } catch (Exception e) {
            _logger.error("Error creating stored process report.", e);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, e.getMessage(),  null);
        }
         
        return new ResponseEntity<>(returnedData, HttpStatus.CREATED);
    }
    
    /**
     * Follows the same sequence as the stored process rename: 404 if the report is missing, then
     * 400 if the plain-text name equals the current name exactly, then 204 or 409 depending on the
     * boolean from the lifecycle rename.
     */
    @RequestMapping(value = "/{objectId}/name", method = RequestMethod.PUT, consumes = MediaType.TEXT_PLAIN_VALUE )
    @ResponseBody
    public ResponseEntity<?> renameStoredProcessReport(@PathVariable String objectId, @RequestBody String newName) {
        String id = ContentRESTUtils.getIdFromLink(objectId);
        ObjectIdentity oid = new ObjectIdentity(114L,id);

        StoredProcessReport storedProcessReport = _storedProcessReportService.getStoredProcessReportById(oid);

        if (null == storedProcessReport) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }

        if (storedProcessReport.getName().equals(newName)) {
            String msg = "Name specified \"" + newName + "\" is the same as original name.";
            _logger.error(msg);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, msg,  null);
        }

        try {
            boolean success = _lifecycleService.renameObject(oid, newName);
            return new ResponseEntity<>((success ? HttpStatus.NO_CONTENT : HttpStatus.CONFLICT));
        } catch (ObjectNotFoundException onfe) {
            _logger.error("Error renaming stored process report.", onfe);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.NOT_FOUND, onfe.getMessage(),  null);
        } catch (ObjectExistsException oee) {
            _logger.error("Error renaming stored process report.", oee);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.CONFLICT, oee.getMessage(),  null);
        } catch (ValidationException ve) {
            _logger.error("Error renaming stored process report.", ve);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, ve.getMessage(),  null);
        } catch (Exception e) {
            _logger.error("Error renaming stored process report.", e);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, e.getMessage(),  null);
        }
    }    
    
    /**
     * The checks run in this order, and each failure ends the request: 404 when the report is
     * missing, 400 when the body id differs from the path id, 400 when the name differs, 400 on a
     * bad link, and 400 if the service update throws. Success returns 200 with the updated report.
     */
    @RequestMapping(value = "/{objectId}", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseEntity<?> updateStoredProcessReport(@PathVariable String objectId, @RequestBody StoredProcessReportData data) {
        String id = ContentRESTUtils.getIdFromLink(objectId);
        ObjectIdentity oid = new ObjectIdentity(114L,id);
        StoredProcessReport storedProcessReport = _storedProcessReportService.getStoredProcessReportById(oid);
        if (null == storedProcessReport) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }

        StoredProcessReport incomingDto = (StoredProcessReport) data.toContentComponent();
        String reportIdFromRequestBody = incomingDto.getId();

        // A null or empty body id counts as absent. The comparison ignores case, so a body id ABC
        // matches a path id abc.
        if (null != reportIdFromRequestBody && reportIdFromRequestBody.length() > 0 ) {
            // If the id is specified in the data coming in, it should match the oid. Otherwise, there is a problem.
            if (! id.equalsIgnoreCase(reportIdFromRequestBody)) {
                String msg = "Request body id ("+reportIdFromRequestBody+") different from id in uri ("+objectId+")";
                _logger.error(msg);
                return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST,  msg, null);
            }
        } else {
            // If the id is not specified in the data coming in, we need to set it to oid 
            // so that update works.
            incomingDto.setId(id);
        }

        // Renaming goes through the separate name endpoint.
        if ( !storedProcessReport.getName().equals(incomingDto.getName())) {
            String msg = "This method cannot be called to rename the stored process report.";
            _logger.error(msg);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST,  msg, null);
        }

        try {
        	// Unlike create, this call passes the loaded report, so a request without a stored
        	// process link keeps the current link target.
        	updateLinks(data, storedProcessReport);
        } catch (Exception e) {
        	_logger.error(e.getMessage());
        	return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, e.getMessage(),  null);
        }
        
        StoredProcessReportData returnedData;
        try {
            // By this point incomingDto's id equals the path id, ignoring case.
            StoredProcessReport updatedReport = _storedProcessReportService.updateStoredProcessReport(incomingDto);
            returnedData = createDataObject(updatedReport);   
        } catch (Exception e) {
            _logger.error("Error updating stored process report.", e);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, e.getMessage(),  null);
        }

        return new ResponseEntity<>(returnedData, HttpStatus.OK);
    }

	/**
	 * Looks for put links (method compared ignoring case) whose rel is exactly storedprocess. For
	 * each, it requires the uri to start with SP_URI_PREFIX, strips the prefix, extracts the id
	 * and looks up the stored process descriptor, setting it as the target on the component built
	 * from incomingData. A wrong prefix or a failed lookup throws an Exception whose message the
	 * caller returns with 400. Links with other rels or methods are ignored, and when several
	 * links match, the last one's target remains.
	 */
	private void updateLinks(StoredProcessReportData incomingData, StoredProcessReport storedProcessReport) throws Exception {
		boolean hadIncomingSP = false;

		// incomingDto contains all attributes except links
		
		StoredProcessReport incomingDto = (StoredProcessReport) incomingData.toContentComponent();

		// need to retrieve (from links) object related to incomingData
		List<Link> linkList = incomingData.getLinks();
		
		if (null != linkList) {
			for (Link l : linkList) {
				
				if (l.getMethod().equalsIgnoreCase("put") && l.getRel().equals("storedprocess")) {

					String uri = l.getUri();
					if (! uri.startsWith(SP_URI_PREFIX) )
						throw new Exception("Stored process link uri does not start with "+SP_URI_PREFIX);

					String webKey = uri.substring(SP_URI_PREFIX.length());
					String id = ContentRESTUtils.getIdFromLink(webKey);

					StoredProcess sp = _storedProcessService.getStoredProcessDescriptor(new ObjectIdentity(52L,id));
					
					if (null == sp) throw new Exception("Could not find stored process corresponding to "+uri);

					// all we really need to do is set the target.
					incomingDto.getStoredProcess().setTarget(sp);
					hadIncomingSP = true;
				}
			}
		}
		
		// This runs only for an update, where storedProcessReport is non-null, and it copies
		// whatever target the stored report currently has.
		if (! hadIncomingSP && null != storedProcessReport) {
			// If we didn't get a stored process from incomingData, we need to put in what we already have (if any).
			incomingDto.getStoredProcess().setTarget(storedProcessReport.getStoredProcess().getTarget());
		}
		
	}

    /**
     * Without any id parameter, every report is returned. With ids, each one is looked up as a
     * descriptor and missing ones are silently dropped, so the list can be shorter than the
     * request, and a repeated id appears twice. The response is always 200, possibly with an empty
     * list.
     */
    @RequestMapping(method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<StoredProcessReports> getStoredProcessReports(@RequestParam(value = "id", required = false) List<String> ids) {
        List<StoredProcessReport> storedProcessReports;
        if (null == ids) {
            storedProcessReports = _storedProcessReportService.getAllStoredProcessReports();
        } else {
            storedProcessReports = new ArrayList<>(ids.size());
            for (String id : ids) {
                StoredProcessReport storedProcessReport = _storedProcessReportService.getStoredProcessReportDescriptor(new ObjectIdentity(114L,ContentRESTUtils.getIdFromLink(id)));
                if (null != storedProcessReport) {
                    storedProcessReports.add(storedProcessReport);
                }
            }
        }

        // The list is presized to the number of reports found, and the conversion keeps their
        // order.
        ArrayList<StoredProcessReportData> storedProcessReportDataList = new ArrayList<>(storedProcessReports.size());
        for (StoredProcessReport storedProcessReport : storedProcessReports) {
            storedProcessReportDataList.add(createDataObject(storedProcessReport));
        }

        return new ResponseEntity<>(new StoredProcessReports(storedProcessReportDataList), HttpStatus.OK);
    }

    /**
     * Answers 404 if the descriptor is missing, 403 if permissions are null or do not allow
     * delete, and 204 after deletion. A not-found during the check or the delete also gives 404,
     * and any other exception leaves the handler uncaught.
     */
    @RequestMapping(value = "/{objectId}", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseEntity<String> deleteStoredProcessReport(@PathVariable String objectId) {
        // Note: the uri from a link includes the full path "/content/114/abcxyz.rpt", we need to extract the "abcxyz.rpt" part.
        String id = ContentRESTUtils.getIdFromLink(objectId);
        StoredProcessReport storedProcessReport = _storedProcessReportService.getStoredProcessReportDescriptor(new ObjectIdentity(114L,id));
        if (null == storedProcessReport) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    
        try {
            ObjectIdentity permsOid = ObjectIdentityUtils.createObjectIdentity(storedProcessReport);
            EffectivePermissions permissions = authorizationService.getEffectivePermissions(permsOid);
            if (null == permissions || !permissions.isDeleteAllowed()) {
                return new ResponseEntity<>(HttpStatus.FORBIDDEN);
            }
        	_storedProcessReportService.deleteStoredProcessReport(storedProcessReport);
        } catch (ObjectNotFoundException e) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
        
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        
    }

    /**
     * Every report this controller returns is wrapped with the flag set to true.
     */
    private StoredProcessReportData createDataObject(StoredProcessReport storedProcessReport) {
        return new StoredProcessReportData(storedProcessReport, true);
    }
}
