package com.ralnoro.svcs.web.controllers.rest.content;

import com.ralnoro.commons.rest.spring.ErrorResponseFactory;
import com.ralnoro.svcs.content.lifecycle.client.ContentValidationService;
import com.ralnoro.svcs.web.data.content.ValidationProperty;
import com.ralnoro.svcs.web.data.content.ValidationPropertyType;
import com.ralnoro.svcs.web.data.content.ValidationRequest;

import java.util.Locale;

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

/**
 * Default content lifecycle REST controller. Handles validation requests and
 * delete operations for object types not handled by other controllers.
 */
@Controller
@RequestMapping("/content")
public class DefaultContentLifecycleController extends AbstractContentLifecycleController {

	private ContentValidationService validationService;

	//
	// Implements a very simple pattern matcher that matches object types
	// *NOT* to be handled by this controller. This avoids mapping object 
	// provider controllers to our content-lifecycle.
	//
	// Note that the list of object types matched here is fixed.
	//
	private static final String FOLDER_LIST 	 = "28|79|29|75|105";
	/**
	 * Negative lookahead anchored by $, so it rejects only a whole segment equal to a listed
	 * value. "28" and "105" are refused, while "280" and "2" match.
	 */
	private static final String FOLDER_LIST_NOT_IN = "^(?!(?:" + FOLDER_LIST + ")$).*$";
	
	@Autowired
	public void setContentValidationService(ContentValidationService validationService) {
		this.validationService = validationService;
	}

	/**
	 * Validates a proposed object name. 
	 *
	 * @param request Validation request
	 * @param language Optional HTTP Accept-Language header
	 * 
	 * @return Validation object
	 */
	@RequestMapping(value = "/validations", method = RequestMethod.POST,
					consumes={"application/vnd.sas.content.validation.request+xml", "application/vnd.sas.content.validation.request+json" }, 
					produces={"application/vnd.sas.content.validation+xml", "application/vnd.sas.content.validation+json" })
	@ResponseBody 
	public ResponseEntity<?> validate(
			@RequestBody ValidationRequest request,
			@RequestHeader(value="Accept-Language", required=false) String language
			) 
	{
		// Only a request that getValidationMethod recognises is validated. Anything else gets 400
		// with a fixed message.
		ValidationMethod method = getValidationMethod(request);
		if(method == null) {
			return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, 
					"Invalid validation request structure", null);
		}
		
		return method.submitValidation(request, language);
	}

	private ValidationMethod getValidationMethod(ValidationRequest request) {
		ValidationMethod method = null;
		long objectType = request.getObjectType();
		ValidationProperty property = request.getProperty("name", ValidationPropertyType.STRING);
		// Name validation is the only kind offered. It needs a "name" property of type STRING and
		// a nonzero object type.
		if (property != null && objectType != 0) {
			method = new NameValidation(validationService);
		}
		return method;
	}
	
	//
	// Override the inherited delete method to get access to object type id via URL path
	// variables. This also allows us to specific map to various object type
	// resources.
	@Override
	@RequestMapping(value="/{objectTypeId:"+FOLDER_LIST_NOT_IN+"}/{objectId}",  method = RequestMethod.DELETE)
	public @ResponseBody
	ResponseEntity<?> deleteObject(@PathVariable long objectTypeId, @PathVariable String objectId, Locale locale) {
		return super.deleteObject(objectTypeId, objectId, locale);
	}
}
