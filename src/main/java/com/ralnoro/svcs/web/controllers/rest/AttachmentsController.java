package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.entities.GUID;
import com.ralnoro.svcs.attachments.client.Attachment;
import com.ralnoro.svcs.attachments.client.AttachmentServiceInterface;
import com.ralnoro.svcs.web.data.attachments.AttachmentData;
import com.ralnoro.svcs.web.data.attachments.Attachments;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.net.URLCodec;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.CharUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/*
 *
 * This controller contains methods to handle requests to the "/content" path of
 * the application. This is the context path for managing attachments.
 *
 * The @Controller annotation indicates that this class defines a Spring MVC
 * controller.
 *
 */
@Controller
public class AttachmentsController {
	private static final Logger logger = LogManager.getLogger(AttachmentsController.class);

	/**
	 * Numeric ids are allowed unless the system property is set to "true" (Boolean.getBoolean).
	 * The setter overrides this value.
	 */
	private boolean accessByNumericIdAllowed = !Boolean.getBoolean("_SAS_REF_BY_UUID_ONLY");

	public void setAccessByNumericIdAllowed(boolean allowed){
		this.accessByNumericIdAllowed = allowed;
	}

	AttachmentServiceInterface attachmentService;

	@Autowired
	public void setAttachmentService(AttachmentServiceInterface attachments) {
		this.attachmentService = attachments;
	}

	/**
	 * Checked, so every caller has to handle it. All endpoints answer it with 404.
	 */
	private static final class ForbiddenException extends Exception {
		private static final long serialVersionUID = 1L;
	};

	// Returns the numeric id, or null if the id is not a number and is taken as a uuid.
	private Long safeGetLongId(String id) throws ForbiddenException {
		try {
			// Parsed before the flag is tested, so uuid lookups are never affected by the setting.
			// Any string Long.parseLong accepts, e.g. "42", counts as numeric. Anything that fails
			// to parse is passed on as a uuid.
			long attachmentId = Long.parseLong(id);
			if(!accessByNumericIdAllowed){
				logger.warn("The system is configured to disallow referencing attachments by numeric ID, but a caller specified a numeric ID: " + id);
				throw new ForbiddenException();
			}
			return attachmentId;
		} catch (NumberFormatException e) {
			logger.debug("id did not appear to be a number, assuming uuid: " + id);
			return null;
		}
	}

	private Attachment getAttachment(String id) throws ForbiddenException {
		Long attachmentId = safeGetLongId(id);
		// The same id string is routed to the numeric or the uuid overload, depending on whether
		// it parsed.
		return null == attachmentId ? attachmentService.getById(id) : attachmentService.getById(attachmentId);
	}

	private boolean attachmentExists(String id) throws ForbiddenException {
		Long attachmentId = safeGetLongId(id);
		return null == attachmentId ? attachmentService.exists(id) : attachmentService.exists(attachmentId);
	}

	private void deleteAttachment(String id) throws ForbiddenException {
		 Long attachmentId = safeGetLongId(id);
		if(null == attachmentId)
			attachmentService.delete(id);
		else
			attachmentService.delete(attachmentId);
	}

	/*
	 * Rather than returning the content of the attachments, return a list of
	 * metadata about each attachment. This method takes an object type ID and
	 * an object ID and retrieves content for that object.
	 */
	@RequestMapping(value = "/content/{objectTypeId}/{objectId}/attachments", method = RequestMethod.GET)
	public @ResponseBody Attachments getAttachments(@PathVariable long objectTypeId, @PathVariable String objectId) {

		List<Attachment> attachments = attachmentService.find(objectTypeId, objectId);

		List<AttachmentData> results = new ArrayList<AttachmentData>();

		for (Attachment attachment : attachments) {
			results.add(new AttachmentData(attachment));
		}

		return new Attachments(results);
	}

	/*
	 * Get the raw contents of the attachment. This method retrieves one
	 * attachment only. The attachment ID is parsed from the URL.
	 */
	@RequestMapping(value = "/content/{objectTypeId}/{objectId}/attachments/{attachmentId}/contents", method = RequestMethod.GET)
	public void getAttachmentContents(@PathVariable long objectTypeId, @PathVariable String objectId,
			@PathVariable String attachmentId, HttpServletResponse response) throws IOException {


		try {
			Attachment a = getAttachment(attachmentId);
			if (null == a) {
				response.setStatus(HttpStatus.NOT_FOUND.value());
				return;
			}
			// Headers are set before the body is copied, because they cannot change once output
			// commits the response.
			setContentType(a.getDocType(), response);
			setContentDisposition(a.getName(), response);

			try (InputStream contents = a.getContentItem().getInputStream()) {
				IOUtils.copy(contents, response.getOutputStream());
			}
		} catch (ForbiddenException e) {
			// A numeric id refused by configuration gets the same 404 as a missing attachment.
			response.setStatus(HttpStatus.NOT_FOUND.value());
		}
	}

	/*
	 * This method handles the POST request to create a new attachment. Notice
	 * that there are path variables objectTypeId and objectId. The JSON
	 * representation must contain metadata about the new attachment; the
	 * objectType and objectId of the attachment are taken from the path.
	 *
	 * The RequestBody annotation means that the JSON content of the HTTP
	 * request's body will be parsed and bound to the Attachment parameter of
	 * the method. The RequestBody annotation is required for this binding to
	 * occur.
	 *
	 * The ResponseBody annotation has the same meaning as before and indicates
	 * that the returned data contains the body of the response.
	 *
	 * The returned data is new metadata for the attachment that was added to
	 * the collection, along with the unique identifiers assigned server side.
	 */
	@RequestMapping(value = "/content/{objectTypeId}/{objectId}/attachments", method = RequestMethod.POST)
	public @ResponseBody ResponseEntity<Attachments> createAttachments(@PathVariable long objectTypeId,
			@PathVariable String objectId, @RequestBody Attachments attachments) {

		List<AttachmentData> attachmentDataList = attachments.getAttachmentList();

		for (AttachmentData attachmentData : attachmentDataList) {

			Attachment attachment = attachmentData.toAttachment();

			if (null == attachment.getUrl()) {
				// Default URL built from the path and name, e.g. type 5, object "doc-1", name
				// "report.pdf" gives "Attachments/5/doc-1/report.pdf".
				attachment.setUrl("Attachments/" + objectTypeId + "/" + objectId + "/" + attachment.getName());
			}
			// Applied to client-supplied URLs too, so two uploads of the same name never share a
			// URL.
			attachment.setUrl(getUniqueUrl(attachment));

			// Object type and id from the path replace whatever the body carried.
			attachment.setObjectType(objectTypeId);
			attachment.setObjectId(objectId);

			String uuid = attachmentService.createAttachment(attachment);

			/*
			 * The id can be retrieved by getting the attachment using the
			 * uuid.
			 */
			Attachment updatedAttachment = attachmentService.getById(uuid);
			// Ids are written back into the request objects, which are returned as the response.
			attachmentData.setId(updatedAttachment.getId());
			attachmentData.setUuid(updatedAttachment.getUuid());
		}

		/*
		 * Notice the use of the ResponseEntity Response Code to specify that a new
		 * resource was created as a result of the call.
		 */
		return new ResponseEntity<Attachments>(new Attachments(attachmentDataList), HttpStatus.CREATED);
	}

	/*
	 * This method handles the PUT request to update an existing resource. The URI in
	 * this case is the URI of the attachment itself.
	 */
	@RequestMapping(value = "/content/{objectTypeId}/{objectId}/attachments/{attachmentId}/contents", method = RequestMethod.PUT)
	public ResponseEntity<?> updateAttachment(@PathVariable long objectTypeId, @PathVariable String objectId,
			@PathVariable String attachmentId, HttpServletRequest request) throws IOException {

		try {
			// Returns 404 before the request body is read.
			if (!attachmentExists(attachmentId))
				return new ResponseEntity<String>(HttpStatus.NOT_FOUND);

			Attachment a = getAttachment(attachmentId);
			// The request stream is handed over unread, and the service consumes it during upload.
			a.setContents(request.getInputStream());
			attachmentService.uploadAttachment(a);
			return new ResponseEntity<String>(HttpStatus.NO_CONTENT);
		} catch (ForbiddenException e) {
			return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
		}
	}

	/*
	 * This method handles the DELETE request to delete an existing resource.
	 */
	@RequestMapping(value = "/content/{objectTypeId}/{objectId}/attachments/{attachmentId}", method = RequestMethod.DELETE)
	public ResponseEntity<?> deleteAttachment(@PathVariable long objectTypeId, @PathVariable String objectId,
			@PathVariable String attachmentId) {
		try {
		if (!attachmentExists(attachmentId))
			return new ResponseEntity<String>(HttpStatus.NOT_FOUND);

			deleteAttachment(attachmentId);
			return new ResponseEntity<String>(HttpStatus.NO_CONTENT);
		} catch (ForbiddenException e) {
			return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
		}
	}

	/*
	 * This method is called when the attachment is downloaded by the client.
	 * It sets the content disposition header with the file name.
	 */
	private void setContentDisposition(String name, HttpServletResponse response) {
		// ASCII-only names go in the plain filename parameter unchanged.
		String contentDisposition = "inline; filename=\"" + name + "\"";

		// if any character is not ascii, the name is encoded with the
		// filename* method; if the name is ascii, we don't touch it.
		boolean ascii = true;
		for (int idx = 0; idx < name.length(); idx++) {
			if (!CharUtils.isAscii(name.charAt(idx))) {
				ascii = false;
				break;
			}
		}

		try {
			if (!ascii) {
				URLCodec codec = new URLCodec("utf-8");
				// URLCodec encodes a space as "+", which the filename* form does not accept, so it
				// becomes %20. E.g. "naïve file.txt" gives "na%C3%AFve%20file.txt".
				String encodedFileName = codec.encode(name).replace("+", "%20");

				contentDisposition = "inline; filename*=UTF-8''" + encodedFileName;
			}
		} catch (Exception e) {
			logger.error(
					"Problem with trying in encode filename; using unencoded version and continuing; file name is '"
							+ name + "'.");
		}

		response.setHeader("Content-Disposition", contentDisposition);
	}

	/**
	 * This method sets the content type if specified, otherwise it defaults to
	 * "application/octet-stream".
	 */

	private void setContentType(String contentType, HttpServletResponse response) {
		if (null != contentType)
			response.setContentType(contentType);
		else
			response.setContentType("application/octet-stream");
	}

	/**
	 * Inserts a new GUID before the extension. "Attachments/5/d/report.pdf" becomes
	 * "Attachments/5/d/report_<guid>.pdf". The split is at the first dot, so "a.tar.gz" becomes
	 * "a_<guid>.tar.gz".
	 */
	private String getUniqueUrl(Attachment next) {
		String uniqueIdentifier = GUID.newGUID();

		// get the url
		String url = next.getUrl();

		// first, separate the path from the file name
		int slashIndex = url.lastIndexOf('/');
		String filename = url.substring(slashIndex + 1);
		// With no slash, lastIndexOf gives -1: the whole URL is the file name and no path is
		// prefixed.
		String path = slashIndex < 0 ? null : url.substring(0, slashIndex);

		// next, separate the file name from the file extension
		int dotIndex = filename.indexOf('.');
		// With no dot, or a leading dot as in ".profile", the GUID is appended directly with no
		// underscore.
		if (dotIndex > 0) {
			String tempname = filename.substring(0, dotIndex);
			String extension = filename.substring(dotIndex + 1);

			// re-assemble the file name with a guid appended between the name
			// and the extension
			filename = tempname + '_' + uniqueIdentifier + '.' + extension;
		} else {
			// the separation resulted in no extension. just append the guid to
			// the file name
			filename += uniqueIdentifier;
		}

		// re-assemble the file path and name and return it
		return null == path ? filename : path + '/' + filename;
	}
}
