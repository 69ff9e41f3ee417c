package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.common.client.ObjectIdentityUtils;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.authorization.client.AuthorizationService;
import com.ralnoro.svcs.content.authorization.client.EffectivePermissions;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.folder.client.Folder;
import com.ralnoro.svcs.content.folder.client.FolderService;
import com.ralnoro.svcs.content.framework.client.ContainerNotEmptyException;
import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.framework.client.ValidationException;
import com.ralnoro.svcs.web.data.folder.FolderData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Web Controller for folders 
 */
@Controller
public class FolderController {
	
	/**
	 * This alternation is the regex for the objectTypeId path variable, so the folder routes match
	 * only these type ids and binding to long always succeeds. It lists the same ids that typeName
	 * maps; keep the two in step.
	 */
	private static final String FOLDER_LIST = "28|79|29|75|105";
	private AuthorizationService authorizationService;
	private FolderService folderService;
	
	
	/**
	 * Set FolderService injected by Spring. 
	 *
	 * @param folderService - FolderService Bean. 
	 *
	 */
	@Autowired
	public void setFolderService(FolderService folderService){
		this.folderService = folderService;
	}
	
	
	/**
	 * Set AuthorizationService injected by Spring. 
	 *
	 * @param authorizationService - AuthorizationService Bean. 
	 *
	 */
	@Autowired
	public void setAuthorizationService(AuthorizationService authorizationService){
		this.authorizationService = authorizationService;
	}
	

	/**
	 * Create folder by posting to the parent folder uri and supplying the information 
	 * for the new folder 
	 * 
	 * @param objectTypeId - id of the type of folder 
	 * @param objectId - id of the folder 
	 * @param subfolderName - name of the subfolder to create 
	 * @param subfolderTypeId - id of the type of folder to create  
	 */
	@RequestMapping(value = "/content/{objectTypeId:" + FOLDER_LIST + "}/{objectId}/{subfolderName}/{subfolderTypeId}", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<FolderData> createFolder(@PathVariable long objectTypeId, 
    		                                       @PathVariable String objectId,
    		                                       @PathVariable String subfolderName,
    		                                       @PathVariable long subfolderTypeId) {	
		// objectId goes through getIdFromLink before the lookup, as in every route here.
		String id = ContentRESTUtils.getIdFromLink(objectId);

        // The parent is looked up with the type id from the path, and a missing parent answers 404
        // before anything is created.
        Folder folder = folderService.getFolderById(new ObjectIdentity(objectTypeId, id));
        if (folder == null) {
            return new ResponseEntity<FolderData>(HttpStatus.NOT_FOUND);
        }  else {
        	try {
				// subfolderTypeId is not limited by FOLDER_LIST, so an id that typeName does not
				// know is passed on as a null type name.
				folder = folderService.createFolder(folder, subfolderName, typeName(subfolderTypeId) );
			} catch (ObjectNotFoundException e) {
				return new ResponseEntity<FolderData>(HttpStatus.NOT_FOUND);
			} catch (ObjectExistsException e) {
				return new ResponseEntity<FolderData>(HttpStatus.CONFLICT);
			} catch (ValidationException e) {
				return new ResponseEntity<FolderData>(HttpStatus.BAD_REQUEST);
			}
            // folder now holds the created subfolder, which is returned with 201.
            return new ResponseEntity<FolderData>(new FolderData(folder),HttpStatus.CREATED);
        }  	              
	}	
	
	
	/**
	 * Retrieve folder 
	 * 
	 * @param objectTypeId - id of the type of folder 
	 * @param objectId - id of the folder 
	 */
	@RequestMapping(value = "/content/{objectTypeId:" + FOLDER_LIST + "}/{objectId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<FolderData> getFolderById(@PathVariable long objectTypeId, @PathVariable String objectId) {		
		String id = ContentRESTUtils.getIdFromLink(objectId);
        // A missing folder answers 404 with no body.
        Folder folder = folderService.getFolderById(new ObjectIdentity(objectTypeId, id));
        if (folder == null) {
            return new ResponseEntity<FolderData>(HttpStatus.NOT_FOUND);
        } else {
            return new ResponseEntity<FolderData>(new FolderData(folder),HttpStatus.OK);
        }
	}
	
	
	/**
	 * Delete folder 
	 * 
	 * @param objectTypeId - id of the type of folder 
	 * @param objectId - id of the folder 
	 */
	@RequestMapping(value = "/content/{objectTypeId:" + FOLDER_LIST + "}/{objectId}", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseEntity<FolderData> deleteFolder(@PathVariable long objectTypeId, @PathVariable String objectId) {		
		String id = ContentRESTUtils.getIdFromLink(objectId);
        Folder folder = folderService.getFolderById(new ObjectIdentity(objectTypeId, id));
        if (folder == null) {
            return new ResponseEntity<FolderData>(HttpStatus.NOT_FOUND);
        } else {
    	    try {
    		    // Delete permission is checked before deleting, and null permissions count as
    		    // denied and answer 403.
    		    EffectivePermissions permissions = authorizationService.getEffectivePermissions(ObjectIdentityUtils.createObjectIdentity(folder));
    		    if ((permissions == null) || (!permissions.isDeleteAllowed())) {
    		        return new ResponseEntity<FolderData>(HttpStatus.FORBIDDEN);
    		    }
		        // A folder gone by delete time answers 409 and a non-empty folder answers 422,
		        // both with the folder as first looked up. Success answers 204.
		        folderService.deleteFolder(folder);
	        } catch (ObjectNotFoundException e) {
		        return new ResponseEntity<FolderData>(new FolderData(folder),HttpStatus.CONFLICT);
	        } catch (ContainerNotEmptyException e) {
        	    return new ResponseEntity<FolderData>(new FolderData(folder),HttpStatus.UNPROCESSABLE_ENTITY);
		    }
            return new ResponseEntity<FolderData>(new FolderData(folder),HttpStatus.NO_CONTENT);
        }		
	}
	
	
	/**
	 * Get Folder type name from the type id 
	 * 
	 * @param objectTypeId - id of type 
	 * @return the folder type name, or null for an unknown type id 
	 */
	private String typeName(long objectTypeId) {
        // Unknown ids fall through to null. 105 is an int literal, widened to long for the
        // comparison.
        if (28L == objectTypeId) return "Folder";
		if (79L == objectTypeId) return "JcrFolder";
		if (29L == objectTypeId) return "RootFolder";
		if (75L == objectTypeId) return "SystemFolder";
		if (105 == objectTypeId) return "RepositoryRootFolder";
		return null;
	}
}
