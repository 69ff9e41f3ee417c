/*
 * Serves object types over REST: listing and reading them, creating and updating them, and setting
 * and reading their localized names and icons. Reads go through ObjectTypeService and
 * ObjectTypeUIService, writes through ObjectTypeAdminService. Write handlers set the status on the
 * servlet response themselves: 201 or 204 on success, or sendError with 409 or 404 and the
 * exception message when the admin service throws ObjectExistsException or
 * ObjectNotFoundException. Read handlers answer 404 when the service returns null.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.objecttype.client.ObjectType;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeAdminService;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeService;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeUIDescriptor;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeUIService;
import com.ralnoro.svcs.web.data.types.LocalizedNames;
import com.ralnoro.svcs.web.data.types.ObjectTypeData;
import com.ralnoro.svcs.web.data.types.ObjectTypes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ObjectTypesController { 
    
    /**
     * Logs every rejected write together with its exception.
     */
    private static final Logger log = LogManager.getLogger(ObjectTypesController.class);
    
    /**
     * Read-side lookups of the types themselves.
     */
    ObjectTypeService objectTypeService;
    /**
     * Source of the UI descriptor holding localized names and icon.
     */
    ObjectTypeUIService uiService;
    /**
     * Every create and update goes through this service.
     */
    ObjectTypeAdminService objectTypeAdminService;
    
    @Autowired
    public void setObjectTypeService(ObjectTypeService objectTypeService) {
        this.objectTypeService = objectTypeService;
    }
    
    @Autowired
    public void setObjectTypeAdminService(ObjectTypeAdminService objectTypeAdminService) {
        this.objectTypeAdminService = objectTypeAdminService;
    }
    
    @Autowired
    public void setObjectTypeUIService(ObjectTypeUIService uiService) {
        this.uiService = uiService;
    }
    
    @RequestMapping(value={"/types/objects"}, method=RequestMethod.GET)
    public @ResponseBody ObjectTypes getObjectTypes() {
        
        // An empty result yields an ObjectTypes wrapper with an empty list, not an error.
        List<ObjectType> objectTypes = objectTypeService.getAllTypes();
        List<ObjectTypeData> objectTypeList = new ArrayList<ObjectTypeData>();
        for(ObjectType objectType:objectTypes) {
            objectTypeList.add(new ObjectTypeData(objectType));
        }
        return new ObjectTypes(objectTypeList);
    }
    
    @RequestMapping(value={"/types/objects/{objectTypeId}"}, method=RequestMethod.GET)
    public @ResponseBody ResponseEntity<ObjectTypeData> getObjectTypeById(@PathVariable long objectTypeId) {
        ObjectType objectType = objectTypeService.getTypeById(objectTypeId);
        // A null from the service is the only case that answers 404.
        if (objectType == null) return new ResponseEntity<ObjectTypeData>(HttpStatus.NOT_FOUND);
        return new ResponseEntity<ObjectTypeData>(new ObjectTypeData(objectType), HttpStatus.OK);
    }

    @RequestMapping(value={"/types/objects"}, method=RequestMethod.POST)
    public void createObjectType(@RequestBody ObjectTypeData objectTypeData, HttpServletResponse response) throws IOException {
        ObjectType objectType = objectTypeData.toObjectType();
        try {
            objectTypeAdminService.createObjectType(objectType);
        }
        catch (ObjectExistsException e) {
            log.error("Object type already exists (" + objectTypeData.getId() + ") - can't be created: " + e.getMessage(), e);
            // The return after sendError keeps the success status below from being set on a
            // response that already carries the error.
            response.sendError(HttpServletResponse.SC_CONFLICT, e.getMessage());
            return;
        }
        // Reached only when the admin service throws nothing, or throws an exception other than
        // ObjectExistsException, which propagates instead.
        response.setStatus(201);
    }

    @RequestMapping(value={"/types/objects/{objectTypeId}"}, method=RequestMethod.PUT)
    public void updateObjectType(@PathVariable long objectTypeId, @RequestBody ObjectTypeData objectTypeData, HttpServletResponse response) throws IOException {
        ObjectType objectType = objectTypeData.toObjectType();
        // The type updated is the one of the path.
        objectType.setId(objectTypeId);
        try {
            objectTypeAdminService.updateObjectType(objectType);
        } catch (ObjectNotFoundException e) {
            log.error("Object type doesn't exist (" + objectTypeData.getId() + ") - can't be updated: " + e.getMessage(), e);
            response.sendError(404, e.getMessage());
            return;
        }
        // 204 signals success with no response body.
        response.setStatus(204);
    }
    
    @RequestMapping(value={"/types/objects/{objectTypeId}/ui/localizedNames"}, method=RequestMethod.POST)
    public void setObjectTypeLocalizedNames(@PathVariable long objectTypeId, @RequestBody LocalizedNames localizedNames, HttpServletResponse response) throws IOException {
        try {
            // The request's localized names are converted to a map before being handed to the
            // admin service.
            objectTypeAdminService.setObjectTypeLocalizedNames(objectTypeId, localizedNames.toMap());
        } catch (ObjectNotFoundException e) {
            log.error("Object type doesn't exist (" + objectTypeId + ") - can't be updated: " + e.getMessage(), e);
            response.sendError(404, e.getMessage());
            return;
        }
        response.setStatus(201);
    }
    
    /**
     * The header condition matches only image content types; the raw request body arrives as the
     * InputStream and its content type is stored with the bytes.
     */
    @RequestMapping(value={"/types/objects/{objectTypeId}/ui/icon"}, method=RequestMethod.POST, headers = "Content-Type=image/*")
    public void setObjectTypeIcon(@PathVariable long objectTypeId, InputStream input, @RequestHeader("Content-Type") String contentType, HttpServletResponse response) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole upload is buffered in memory, since the admin service takes a byte array
        // rather than a stream.
        IOUtils.copy(input, baos);
        try {
            objectTypeAdminService.setObjectTypeIcon(objectTypeId, baos.toByteArray(), contentType);
        } catch (ObjectNotFoundException e) {
            log.error("Object type doesn't exist (" + objectTypeId + ") - can' t be updated: " + e.getMessage(), e);
            response.sendError(404, e.getMessage());
            return;
        }
        response.setStatus(201);
    }
    
    @RequestMapping(value={"/types/objects/{objectTypeId}/ui/localizedNames"}, method=RequestMethod.GET)
    public ResponseEntity<LocalizedNames> getLocalizedNames(@PathVariable long objectTypeId) {
        // A type without a UI descriptor answers 404.
        ObjectTypeUIDescriptor ui = uiService.getObjectTypeDescriptor(objectTypeId);
        if (ui == null) return new ResponseEntity<LocalizedNames>(HttpStatus.NOT_FOUND);
        return new ResponseEntity<LocalizedNames>(new LocalizedNames(ui.getLocalizedNames()), HttpStatus.OK); 
    }
    
    @RequestMapping(value={"/types/objects/{objectTypeId}/ui/icon"}, method=RequestMethod.GET)
    public void getIcon(@PathVariable long objectTypeId, HttpServletResponse response) throws IOException {
        ObjectTypeUIDescriptor ui = uiService.getObjectTypeDescriptor(objectTypeId);
        if (ui == null) {
            response.sendError(HttpStatus.NOT_FOUND.value());
            return;
        }
        // A descriptor without icon bytes also falls through to 404 below.
        byte[] contents = ui.getIconContents();
        if (contents != null) {
            // Content type and length are set before the bytes are written, since headers cannot
            // change once the body has started.
            response.setContentType(ui.getIconContentType());
            response.setContentLength(contents.length);
            response.getOutputStream().write(contents);
            return;
        }
        response.sendError(HttpStatus.NOT_FOUND.value());
    } 
    
}
