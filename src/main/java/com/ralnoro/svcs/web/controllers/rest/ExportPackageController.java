/*
 * Serves export packages over REST: it lists them, returns one package's data, streams its
 * contents as a zip download, and deletes one. Each per-package handler turns the path segment
 * into an id with ContentRESTUtils.getIdFromLink, pairs it with type id 159 in an ObjectIdentity,
 * and looks the package up through ExportPackageService. A null lookup becomes a 404. Both
 * services arrive through Spring setter injection and must be set before any handler runs. Two GET
 * handlers share one path, and only requests whose Accept header matches application/zip meet the
 * zip handler's header condition.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.streaming.client.StreamService;
import com.ralnoro.svcs.content.transport.client.ExportPackage;
import com.ralnoro.svcs.content.transport.client.ExportPackageService;
import com.ralnoro.svcs.web.data.exportpackage.ExportPackageData;
import com.ralnoro.svcs.web.data.exportpackage.ExportPackages;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Web Controller for export packages 
 */
@Controller
public class ExportPackageController {
	
	/**
	 * Used by every handler for listing, lookup and deletion.
	 */
	private ExportPackageService exportPackageService;
	/**
	 * Used only by the zip handler to write a package's contents into the response.
	 */
	private StreamService streamService;
	
	/**
	 * Set ExportPackageService injected by Spring. 
	 *
	 * @param exportPackageService - ExportPackageService Bean. 
	 *
	 */
	@Autowired
	public void setExportPackageService(ExportPackageService exportPackageService){
		this.exportPackageService = exportPackageService;
	}
	
	
	/**
	 * Set StreamService injected by Spring. 
	 *
	 * @param streamService - StreamService Bean. 
	 *
	 */
	@Autowired
	public void setStreamService(StreamService streamService){
		this.streamService = streamService;
	}
	
	
    /**
      * Retrieve an array of Export Packages 
      *
      * @return Packages data object .. 
      */
    @RequestMapping(value = "/content/159/", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<ExportPackages> getExportPackages() {
    	// Each ExportPackage is wrapped in ExportPackageData in the order getPackages returns, so
    	// an empty package list still yields 200 with an empty collection.
    	List<ExportPackageData> packageDataList = new ArrayList<ExportPackageData>();
    	List<ExportPackage> packageList = exportPackageService.getPackages();
    	for ( ExportPackage nextPackage: packageList) {
    		packageDataList.add(new ExportPackageData(nextPackage));
    	}		
		return new ResponseEntity<ExportPackages>(new ExportPackages(packageDataList),HttpStatus.OK);
    }
	
    /**
      * Stream the contents of an Export Package as a zip file
      *
      * @param objectId id associated with the Export Package object
      */
	@RequestMapping(value = "/content/159/{objectId}", method = RequestMethod.GET, headers = { "accept=application/zip"})
    public void getPackageZip(HttpServletRequest request, HttpServletResponse response, @PathVariable String objectId) {
		ObjectIdentity identity = new ObjectIdentity(159L,ContentRESTUtils.getIdFromLink(objectId));
		ExportPackage thePackage = exportPackageService.getPackageById(identity);
		// A missing package ends here with a 404, before any content type, header or body is
		// written.
		if ( thePackage == null ) {
			response.setStatus(HttpServletResponse.SC_NOT_FOUND);
			return;
		}  		
		response.setContentType("application/zip");
		// The download name is the package name plus ".zip", so a package named backup is offered
		// as backup.zip.
		response.setHeader("Content-Disposition", "attachment; filename="+thePackage.getName()+".zip");
		try {
			OutputStream outputStream = response.getOutputStream();
			// The package contents are written straight into the servlet output stream, and the
			// stream is closed only after this call returns.
			streamService.getStreamContents(thePackage, outputStream);
			outputStream.close();
		} catch (IOException ex) {
			// An IOException from opening, writing or closing the stream is mapped to a 500
			// status.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}
    
    
    /**
      * Retrieve Export Package by Id
      *
      * @param objectId id associated with the Export Package object
      *
      * @return Package data object .. 
      */
	@RequestMapping(value = "/content/159/{objectId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<ExportPackageData> getExportPackage(@PathVariable String objectId, HttpServletRequest request) {
		ObjectIdentity identity = new ObjectIdentity(159L,ContentRESTUtils.getIdFromLink(objectId));	
		// The package data, not the zip contents, is returned for requests that miss the zip
		// header condition.
		ExportPackage thePackage = exportPackageService.getPackageById(identity);
		if ( thePackage == null ) {
			return new ResponseEntity<ExportPackageData>(HttpStatus.NOT_FOUND);
		} else {
			return new ResponseEntity<ExportPackageData>(new ExportPackageData(thePackage),HttpStatus.OK);
		}  
	}
	    
    /**
      * Delete a Package 
      *
      * @param objectId The id of the package to delete
      *
      * @return response with the resulting status 
      */
	@RequestMapping(method = RequestMethod.DELETE, value = "/content/159/{objectId}")
    @ResponseBody
    public ResponseEntity<String> deleteExportPackage(@PathVariable String objectId, HttpServletRequest request) { 
		ObjectIdentity identity = new ObjectIdentity(159L,ContentRESTUtils.getIdFromLink(objectId));
		ExportPackage thePackage = null;		
		// The package is looked up first, so an unknown id gives 404 without calling delete.
		thePackage = exportPackageService.getPackageById(identity);
		if ( thePackage == null) {
			return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
		} else {
			try {
				exportPackageService.delete(thePackage);
			} catch (ObjectNotFoundException ex) {
				return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
			}
			// A successful delete answers 204 with no body.
			return new ResponseEntity<String>(HttpStatus.NO_CONTENT);
		}
	}
}
