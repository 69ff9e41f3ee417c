package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.framework.services.config.dao.ServiceURLDAO;
import com.ralnoro.svcs.cluster.balance.RandomPolicy;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.document.client.Document;
import com.ralnoro.svcs.content.document.client.DocumentService;
import com.ralnoro.svcs.content.folder.client.Folder;
import com.ralnoro.svcs.content.folder.client.FolderService;
import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectModifiedException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.framework.client.ValidationException;
import com.ralnoro.svcs.web.data.document.DocumentData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class DocumentController
{
	private DocumentService documentService;
	private FolderService folderService;
	private ServiceURLDAO serviceURLDAO;
	private RandomPolicy policy;
	
    /**
      * Set DocumentService injected by Spring. 
      *
      * @param documentService - DocumentService Bean. 
      *
      */
	@Autowired
	public void setDocumentService(DocumentService documentService){
		this.documentService = documentService;
	}
	
	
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
      * Set ServiceURLDAO injected by Spring and build the stream URL policy from it. 
      *
      * @param serviceURLDAO - ServiceURLDAO Bean. 
      *
      */
	@Autowired
	public void setServiceURLDAO(ServiceURLDAO serviceURLDAO){
		this.serviceURLDAO = serviceURLDAO;
		// The policy is created only here, so content links can be built only after Spring has
		// called this setter. Until then setDocumentContentLinks meets a null policy and adds no
		// links.
		this.policy = new RandomPolicy();
		policy.setServiceURLDAO(serviceURLDAO);
	}
	
	
    /**
      * Retrieve Document by id 
      *
      * @param objectId The Id of the Document
      *
      * @return Document data object .. 
      */
	@RequestMapping(method = RequestMethod.GET, value = "/content/82/{objectId}")
    @ResponseBody
    public ResponseEntity<DocumentData> getDocumentByIdType(@PathVariable String objectId,
                                                            @RequestParam(value = "version",required = false) String version) { 
		// The /content/82 routes delegate unchanged to the /content/documents handlers, so each
		// pair always behaves the same.
		return getDocumentById(objectId, version);
	}
	    
    /**
      * Retrieve Document by id 
      *
      * @param objectId The Id of the Document
      *
      * @return Document data object .. 
      */
	@RequestMapping(method = RequestMethod.GET, value = "/content/documents/{objectId}")
    @ResponseBody
    public ResponseEntity<DocumentData> getDocumentById(@PathVariable String objectId,
                                                                 @RequestParam(value = "version",required = false) String version) { 
		// objectId goes through getIdFromLink, and the type id is fixed at 82, the same number as
		// the alias routes.
		String identifier = ContentRESTUtils.getIdFromLink(objectId);
		ObjectIdentity identity = new ObjectIdentity(82L,identifier);
		Document document = null;
		// A version parameter selects the versioned lookup; without it the plain lookup is used.
		if (version != null) {
			document = documentService.getDocumentVersionById(identity, version);
		}
		else {
			document = documentService.getDocumentById(identity);
		}
		// A null from either lookup answers 404 with an empty body.
		if ( document == null ) {
			return new ResponseEntity<DocumentData>((DocumentData)null,HttpStatus.NOT_FOUND);
		}
		DocumentData result = new DocumentData(document);
		// Links are added only after the service call succeeds, and a failure while building them
		// never fails the request.
		setDocumentContentLinks(result);
		return new ResponseEntity<DocumentData>(result,HttpStatus.OK);
	}
	
	
    /**
      * Retrieve Document by path 
      *
      * @param path The path to the Document
      *
      * @return Document data object .. 
      */
	@RequestMapping(method = RequestMethod.GET, value = "/content/82")
    @ResponseBody
    public ResponseEntity<DocumentData> getDocumentByPathType(@RequestParam(value="path", required = true) String path,
	                                                  @RequestParam(value = "version",required = false) String version) { 
		return getDocumentByPath(path, version);
	}
	
	
    /**
      * Retrieve Document by path 
      *
      * @param path The path to the Document
      *
      * @return Document data object .. 
      */
	@RequestMapping(method = RequestMethod.GET, value = "/content/documents")
    @ResponseBody
    public ResponseEntity<DocumentData> getDocumentByPath(@RequestParam(value="path", required = true) String path,
	                                                      @RequestParam(value = "version",required = false) String version) { 
		// The path, as every request parameter, is decoded already.
		Document document = null;
		if ( version != null ) {
			document = documentService.getDocumentVersionByPath(path, version);
		}
		else {		
			document = documentService.getDocumentByPath(path);
		}
		// A null from either path lookup answers 404 with an empty body.
		if ( document == null ) {
			return new ResponseEntity<DocumentData>((DocumentData)null,HttpStatus.NOT_FOUND);
		}
		DocumentData result = new DocumentData(document);
		setDocumentContentLinks(result);
		return new ResponseEntity<DocumentData>(result,HttpStatus.OK);
	}
	
	
    /**
      * Create a document 
      *
      * @param documentData The document information of the document to create
      * @param path The path to the document to create
      *
      * @return Document data object .. 
      */
	@RequestMapping(method = RequestMethod.POST, value = "/content/82")
    @ResponseBody
    public ResponseEntity<DocumentData> createDocumentType(@RequestBody DocumentData documentData,
    		                                               @RequestParam(value="path", required = true) String path) { 
		return createDocument( documentData, path);
	}
	    
    /**
      * Create a document
      *
      * @param documentData The document information of the document to create
      * @param path The path to the document to create
      *
      * @return Document data object .. 
      */
	@RequestMapping(method = RequestMethod.POST, value = "/content/documents")
    @ResponseBody
    public ResponseEntity<DocumentData> createDocument(@RequestBody DocumentData documentData,
	                                                   @RequestParam(value="path", required = true) String path) { 
		try {
			// The path, as every request parameter, is decoded already.
			Folder folder = folderService.getFolderByPath(path, 79L);
			if (folder == null) {
				return new ResponseEntity<DocumentData>((DocumentData)null,HttpStatus.NOT_FOUND);
			}
			Document document = documentData.toDocument();
			Document resultDocument = documentService.createDocument(folder, document);
			DocumentData result = new DocumentData(resultDocument);
			setDocumentContentLinks(result);
			return new ResponseEntity<DocumentData>(result,HttpStatus.OK);
		} catch (ValidationException ex) {
			return new ResponseEntity<DocumentData>((DocumentData)null,HttpStatus.BAD_REQUEST);
		} catch (ObjectExistsException ex) {
			return new ResponseEntity<DocumentData>((DocumentData)null,HttpStatus.CONFLICT);
		} catch (ObjectNotFoundException ex) {
			// Any ObjectNotFoundException, from the folder lookup or from the create, answers 404,
			// the same as a missing folder.
			return new ResponseEntity<DocumentData>((DocumentData)null,HttpStatus.NOT_FOUND);
		}
	}
	
	
    /**
      * Update a document 
      *
      * @param documentData The updated document information
      *
      * @return Document data object .. 
      */
	@RequestMapping(method = RequestMethod.PUT, value = "/content/82")
    @ResponseBody
    public ResponseEntity<DocumentData> updateDocumentType(@RequestBody DocumentData documentData) { 
		return updateDocument( documentData);
	}
	    
    /**
      * Update a document
      *
      * @param documentData The updated document information
      *
      * @return Document data object .. 
      */
	@RequestMapping(method = RequestMethod.PUT, value = "/content/documents")
    @ResponseBody
    public ResponseEntity<DocumentData> updateDocument(@RequestBody DocumentData documentData) {		
		try {
			Document document = documentData.toDocument();			
			// From updateDocument, ObjectModifiedException answers 409 and ObjectNotFoundException
			// answers 404. Other exceptions are not caught here.
			Document document2 = documentService.updateDocument(document);
			DocumentData result = new DocumentData(document2);
			setDocumentContentLinks(result);
			return new ResponseEntity<DocumentData>(result,HttpStatus.OK);
		} catch (ObjectNotFoundException ex) {
			return new ResponseEntity<DocumentData>((DocumentData)null,HttpStatus.NOT_FOUND);
		} catch (ObjectModifiedException ex) {
			return new ResponseEntity<DocumentData>((DocumentData)null,HttpStatus.CONFLICT);
		}
	}
	
	
    /**
      * Delete a document 
      *
      * @param objectId The id of the document to delete
      *
      * @return response with the resulting status 
      */
	@RequestMapping(method = RequestMethod.DELETE, value = "/content/82/{objectId}")
    @ResponseBody
    public ResponseEntity<String> deleteDocumentType(@PathVariable String objectId) { 
		return deleteDocument( objectId);
	}
	    
    /**
      * Delete a document
      *
      * @param objectId The id of the document to delete
      *
      * @return response with the resulting status 
      */
	@RequestMapping(method = RequestMethod.DELETE, value = "/content/documents/{objectId}")
    @ResponseBody
    public ResponseEntity<String> deleteDocument(@PathVariable String objectId) { 
		String identifier = ContentRESTUtils.getIdFromLink(objectId);
		ObjectIdentity identity = new ObjectIdentity(82L,identifier);
		Document document = null;
		// Looking the document up first lets a missing id answer 404 without calling
		// deleteDocument.
		document = documentService.getDocumentById(identity);
		if ( document == null ) {
			return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
		} else {
			try {
				// If the document disappears between lookup and delete, the
				// ObjectNotFoundException also answers 404. Success answers 204 with no body.
				documentService.deleteDocument(document);
			} catch (ObjectNotFoundException ex) {
				return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
			}
			return new ResponseEntity<String>(HttpStatus.NO_CONTENT);
		}
	}
	
	
    /**
      * Add the get and put content links to the Document data 
      *
      * @param document The Document data.. 
      */
	private void setDocumentContentLinks(DocumentData document) {		
	    String uri;
		try {
			// choose returns an Object that is cast to String. Any failure from here on, including
			// a null policy or a failed cast, is caught below and leaves the document without
			// links.
			uri = (String) policy.choose("/sas/auto/stream/com.ralnoro.svcs.content.streaming.spi.StreamSupportService-jcrStreamingFile");
			// With a chosen base B and a document id 42, the link becomes B/ContentDocument/42.
			uri = uri + "/ContentDocument" + "/" + document.getId();
			Link getLink = new Link();
			getLink.setHref(uri);
			getLink.setUri(uri);
			getLink.setMethod("Get");
			getLink.setRel("getContent");
			document.addContentLink(getLink);
			// The put link reuses the get link's uri; only the method and rel differ.
			Link putLink = new Link();
			putLink.setHref(uri);
			putLink.setUri(uri);
			putLink.setMethod("Put");
			putLink.setRel("putContent");
			document.addContentLink(putLink);
		} catch (Throwable e) {		
			// content links are optional; the document is returned without them
		}		
	}
}
