/*
 * Serves REST get, create, delete and rename requests for stored processes under /content/52. Each
 * handler turns the path id into an ObjectIdentity and calls StoredProcessService, and results
 * come back wrapped as StoredProcessData by createDataObject. Service results and exceptions are
 * translated into HTTP status codes. Before anything is created, updateLinks checks the uri prefix
 * of each put link and resolves it through the stored process or server data service, so a
 * malformed or unresolvable link ends the request with 400. Renames go through LifecycleService,
 * and a delete happens only after an effective-permissions check through AuthorizationService.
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
import com.ralnoro.svcs.resource.platform.resourcebase.client.Directory;
import com.ralnoro.svcs.resource.platform.serverdata.client.LogicalServer;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerContext;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerDataService;
import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;
import com.ralnoro.svcs.web.data.storedprocess.StoredProcessData;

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
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Every handler path below is relative to /content/52, and each handler returns a ResponseEntity
 * so that it can set its own status.
 */
@Controller
@RequestMapping(value = "/content/52")
public class StoredProcessController {

    private static final Logger _logger = LogManager.getLogger(StoredProcessController.class);

	/**
	 * updateLinks compares these rel values exactly, so case matters, and only against links whose
	 * method is put, where case does not matter.
	 */
	public static final String LINK_REL_SOURCE_CODE_REPOSITORY = "sourceCodeRepository";
	public static final String LINK_REL_SERVER_CONTEXT = "serverContext";
	public static final String LINK_REL_LOGICAL_SERVER = "logicalServer";
	/**
	 * updateLinks rejects a link whose uri lacks the expected prefix. It then strips exactly the
	 * prefix length, 12 characters for each prefix, to get the key: for example, /content/51/abc
	 * leaves abc.
	 */
	public static final String SCR_URI_PREFIX = "/content/51/";
	public static final String SC_URI_PREFIX = "/content/42/";	
	/**
	 * A logical-server link may use either of these two prefixes, and both lead to a lookup with
	 * the same identity code, 94.
	 */
	public static final String LSPS_URI_PREFIX = "/content/36/";
	public static final String LWKS_URI_PREFIX = "/content/37/";
	
    /**
     * These four services are injected by Spring into fields, and the handlers use them without
     * checking that they are set.
     */
    @Autowired
    private StoredProcessService _storedProcessService;

    @Autowired
    private LifecycleService _lifecycleService;

    @Autowired
    private ServerDataService _serverDataService;
    
    @Autowired
    private AuthorizationService authorizationService;


    /**
     * Answers 404 when the service returns null for the id; otherwise answers 200 with the stored
     * process wrapped by createDataObject.
     */
    @RequestMapping(value = "/{objectId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<StoredProcessData> getStoredProcess(@PathVariable String objectId) {
        // Note: the uri from a link includes the full path "/content/52/abcxyz.sp",
        // we need to extract the "abcxyz.sp" part.
        String id = ContentRESTUtils.getIdFromLink(objectId);
        StoredProcess storedProcess = _storedProcessService.getStoredProcessById(new ObjectIdentity(52L,id));
        if (null == storedProcess) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
        
        StoredProcessData retData = createDataObject(storedProcess);
        return new ResponseEntity<>(retData, HttpStatus.OK);
    }

    /**
     * The path id names the parent that will hold the new stored process, not the process itself,
     * so its identity uses code 28 instead of 52. Link validation runs before the service call, so
     * a bad link gets 400 without any create attempt. Any exception from the create is also
     * answered with 400, and success is answered with 201 and the created object.
     */
    @RequestMapping(value = "/{objectId}", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<?> createStoredProcess(@PathVariable String objectId, @RequestBody StoredProcessData data) {
 
        String parentId = ContentRESTUtils.getIdFromLink(objectId);
        ObjectIdentity parentOid = new ObjectIdentity(28L,parentId);

        // The service receives this conversion of the request body, while updateLinks builds its
        // own conversion from the same data.
        StoredProcess storedProcess = (StoredProcess) data.toContentComponent();

        try {

			// Passing null means there is no stored object to fall back on, so only the links
			// present in the request are resolved.
			updateLinks(data, null);
			
        } catch (Exception e) {
            // The messages that updateLinks throws name the failing prefix or uri, so that message
            // alone becomes the 400 body.
            String msg = e.getMessage();
            _logger.error(msg);

            return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST,  msg, null);
        }        
        
        StoredProcessData returnedData;
        try {
        	StoredProcess createdSP = _storedProcessService.createStoredProcess(parentOid, storedProcess);
            returnedData = createDataObject(createdSP);
        } catch (Exception e) {
            _logger.error("Error creating stored process report.", e);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, e.getMessage(),  null);
        }
         
        return new ResponseEntity<>(returnedData, HttpStatus.CREATED);
    }
    
    /**
     * Takes the new name as plain text. The checks run in this order: 404 if the object is
     * missing, then 400 if the new name equals the current one exactly (a change in case only
     * passes), then the lifecycle rename, where true gives 204 and false gives 409.
     */
    @RequestMapping(value = "/{objectId}/name", method = RequestMethod.PUT, consumes = MediaType.TEXT_PLAIN_VALUE )
    @ResponseBody
    public ResponseEntity<?> renameStoredProcess(@PathVariable String objectId, @RequestBody String newName) {

		// Note: the uri from a link includes the full path "/content/52/abcxyz.sp", we need to extract the "abcxyz.sp" part.
		String id = ContentRESTUtils.getIdFromLink(objectId);
		ObjectIdentity oid = new ObjectIdentity(52L,id);

        StoredProcess storedProcess = _storedProcessService.getStoredProcessById(oid);

        if (null == storedProcess) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }

        if (storedProcess.getName().equals(newName)) {
            String msg = "Name specified \"" + newName + "\" is the same as original name.";
            _logger.error(msg);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, msg,  null);
        }

        try {
            boolean success = _lifecycleService.renameObject(oid, newName);
            return new ResponseEntity<>((success ? HttpStatus.NO_CONTENT : HttpStatus.CONFLICT));
        } catch (ObjectNotFoundException onfe) {
            _logger.error("Error renaming stored process.", onfe);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.NOT_FOUND, onfe.getMessage(),  null);
        } catch (ObjectExistsException oee) {
            _logger.error("Error renaming stored process.", oee);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.CONFLICT, oee.getMessage(),  null);
        } catch (ValidationException ve) {
            _logger.error("Error renaming stored process.", ve);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, ve.getMessage(),  null);
        } catch (Exception e) {
            _logger.error("Error renaming stored process.", e);
            return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, e.getMessage(),  null);
        }
    }    
    
	/**
	 * Walks the request's links. For each put link with a recognised rel, it checks the uri
	 * prefix, strips the prefix, extracts the id, looks up the target and sets it on the component
	 * built from incomingData. A bad prefix or a failed lookup throws an Exception carrying a
	 * message that the caller returns. Which rels count depends on the data: the repository link
	 * only when the source code is on the file system, the server context only for version V2, and
	 * the logical server otherwise. When several links match, a later one overwrites the target
	 * set by an earlier one.
	 */
	private void updateLinks(StoredProcessData incomingData, StoredProcess storedProcess) throws Exception {
		boolean hadIncomingSCR = false;
		boolean hadIncomingSC = false;
		boolean hadIncomingLS = false;
		boolean needSCR = incomingData.getSourceCodeLocation() == StoredProcess.SourceCodeLocation.FILE_SYSTEM;
		boolean needSC = incomingData.getVersion() == StoredProcessData.StoredProcessVersion.V2;
		
		// incomingDto contains all attributes except links
		
		StoredProcess incomingDto = (StoredProcess) incomingData.toContentComponent();

		// need to retrieve (from links) object related to incomingData
		List<Link> linkList = incomingData.getLinks();
		
		if (null != linkList) {
			for (Link l : linkList) {
				
				if (needSCR && l.getMethod().equalsIgnoreCase("put") && l.getRel().equals(LINK_REL_SOURCE_CODE_REPOSITORY)) {

					String uri = l.getUri();
					if (! uri.startsWith(SCR_URI_PREFIX) )
						throw new Exception("Source code repository link uri does not start with "+SCR_URI_PREFIX);

					// For example, /content/51/abc loses its first 12 characters and leaves abc,
					// which getIdFromLink then turns into the id.
					String webKey = uri.substring(SCR_URI_PREFIX.length());
					String id = ContentRESTUtils.getIdFromLink(webKey);

					Directory dir = _storedProcessService.getSourceCodeRepositoryById(new ObjectIdentity(51L,id));
					
					// A null lookup becomes an exception, so the caller answers 400 with this
					// message.
					if (null == dir) throw new Exception("Could not find source code repository corresponding to "+uri);

					// all we really need to do is set the target.
					incomingDto.getSourceCodeRepository().setTarget(dir);
					hadIncomingSCR = true;
				}

				// The needSC branch and its else never both apply: a V2 request ignores
				// logical-server links, and any other version ignores server-context links.
				if (needSC) { 
					if (l.getMethod().equalsIgnoreCase("put") && l.getRel().equals(LINK_REL_SERVER_CONTEXT)) {
						String uri = l.getUri();
						if (! uri.startsWith(SC_URI_PREFIX))
							throw new Exception("Server context link uri does not start with "+SC_URI_PREFIX);

						String webKey = uri.substring(SC_URI_PREFIX.length());
						String id = ContentRESTUtils.getIdFromLink(webKey);

						ServerContext sc = _serverDataService.getServerContextDescriptor(new ObjectIdentity(42L,id));

						if (null == sc) throw new Exception("Could not find server context corresponding to "+uri);

						// all we really need to do is set the target.
						incomingDto.getServerContext().setTarget(sc);
						hadIncomingSC = true;
					}
				} else {
					if (l.getMethod().equalsIgnoreCase("put") && l.getRel().equals(LINK_REL_LOGICAL_SERVER)) {
						String uri = l.getUri();
						// For example, /content/37/x sets wks and strips that prefix,
						// /content/36/x passes the second test, and /content/99/x fails both tests
						// and throws.
						boolean wks = uri.startsWith(LWKS_URI_PREFIX);
						
						if (!uri.startsWith(LSPS_URI_PREFIX) && !wks)
							throw new Exception("Logical server link uri does not start with "+LSPS_URI_PREFIX+" or "+LWKS_URI_PREFIX);

						String webKey = uri.substring((wks ? LWKS_URI_PREFIX : LSPS_URI_PREFIX).length());
						String id = ContentRESTUtils.getIdFromLink(webKey);

						SoftwareResourceBase srb = _serverDataService.getServerById(new ObjectIdentity(94L,id));

						if (null == srb) throw new Exception("Could not find logical server corresponding to "+uri);

						// all we really need to do is set the target.
						incomingDto.getLogicalServer().setTarget((LogicalServer)srb);
						hadIncomingLS = true;
					}					
				}
			}
		}
		
		// When an existing object is given, any required link the request did not supply keeps the
		// existing object's target. The repository target is copied only when the stored object's
		// source code is also on the file system. This whole block is skipped when storedProcess
		// is null, as it is on create.
		if (null != storedProcess) {
		    // If we didn't get a source code repository from incomingData, we need
		    // to put in what we already have (if any).
		    if (needSCR && !hadIncomingSCR) {
		        if (storedProcess.getSourceCodeLocation() == StoredProcess.SourceCodeLocation.FILE_SYSTEM) {
		            incomingDto.getSourceCodeRepository().setTarget(storedProcess.getSourceCodeRepository().getTarget());
		        }
		    }
		    if (needSC) {
		        if (!hadIncomingSC) {
		            incomingDto.getServerContext().setTarget(storedProcess.getServerContext().getTarget());
		        }
		    } else {
		        if (!hadIncomingLS) {
		            incomingDto.getLogicalServer().setTarget(storedProcess.getLogicalServer().getTarget());
		        }		        
		    }
		}
		
	}

    /**
     * Every StoredProcessData this controller returns is built with the flag set to true.
     */
    private StoredProcessData createDataObject(StoredProcess storedProcess) {
        return new StoredProcessData(storedProcess,true);
    }

    /**
     * The checks run in this order: 404 if the descriptor lookup finds nothing, then 403 if
     * permissions are null or do not allow delete, then the deletion and 204.
     */
    @RequestMapping(value = "/{objectId}", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseEntity<String> deleteStoredProcess(@PathVariable String objectId) {
        // Note: the uri from a link includes the full path "/content/52/abcxyz.sp", 
    	// we need to extract the "abcxyz.sp" part.
        String id = ContentRESTUtils.getIdFromLink(objectId);
        StoredProcess storedProcess = _storedProcessService.getStoredProcessDescriptor(new ObjectIdentity(52L,id));
        if (null == storedProcess) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
        
        try {
            // Permissions are looked up by an identity built from the loaded object, not by the
            // identity used for the lookup.
            ObjectIdentity oid = ObjectIdentityUtils.createObjectIdentity(storedProcess);
            EffectivePermissions permissions = authorizationService.getEffectivePermissions(oid);
            if (null == permissions || !permissions.isDeleteAllowed()) {
                return new ResponseEntity<>(HttpStatus.FORBIDDEN);
            }
        	_storedProcessService.deleteStoredProcess(storedProcess);
        } catch (ObjectNotFoundException e) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
        
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }
}
