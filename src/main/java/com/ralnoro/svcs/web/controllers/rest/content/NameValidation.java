/*
 * Checks whether a content object with a given name could be created, in answer to a validation
 * request. It reads the "name" string property and the optional "parent" relationship, turning the
 * parent URI into an identity, and answers 400 when the name is missing or the URI cannot be
 * parsed. Otherwise it asks the ContentValidationService. Both a false answer and each validation
 * exception it catches become a Validation body with valid set to false, an error code and any
 * details, sent with status 200.
 */
package com.ralnoro.svcs.web.controllers.rest.content;

import com.ralnoro.commons.rest.spring.ErrorResponseFactory;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.framework.client.InvalidLengthException;
import com.ralnoro.svcs.content.framework.client.InvalidNameException;
import com.ralnoro.svcs.content.framework.client.InvalidParentException;
import com.ralnoro.svcs.content.framework.client.NameInUseException;
import com.ralnoro.svcs.content.framework.client.ValidationException;
import com.ralnoro.svcs.content.lifecycle.client.ContentValidationService;
import com.ralnoro.svcs.web.data.content.ContentErrorCodes;
import com.ralnoro.svcs.web.data.content.ContentRelationship;
import com.ralnoro.svcs.web.data.content.Validation;
import com.ralnoro.svcs.web.data.content.ValidationProperty;
import com.ralnoro.svcs.web.data.content.ValidationPropertyType;
import com.ralnoro.svcs.web.data.content.ValidationRequest;

import java.util.Arrays;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class NameValidation implements ValidationMethod {

   /**
    * Assigned only in the constructor and reused for every request this instance handles.
    */
   private ContentValidationService validationService;

   public NameValidation(ContentValidationService validationService) {
      this.validationService = validationService;
   }
   
   public ResponseEntity<?> submitValidation(ValidationRequest request, String language) {

      String resourceName = null;
      ValidationProperty property = request.getProperty("name", ValidationPropertyType.STRING);
      if (property != null) {
         resourceName = property.getValue();
      }

      // A missing property and a property whose value is null both end here, as a 400 with no call
      // to the service.
      if (resourceName == null) {
         return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, "Missing resource name.", null);
      }
      
      // Stays null when the request has no parent relationship or its target is null, and
      // canCreate then receives a null parent.
      ObjectIdentity parentIdentity = null;
      ContentRelationship relationship = request.getRelationship("parent");
      if (relationship != null) {
         String parentUri = relationship.getTarget();
         if (parentUri != null) {
            try {
               parentIdentity = ContentRESTUtils.parseContentUri(parentUri);
            }
            catch (IllegalArgumentException exc) {
               // A malformed parent URI stops the request before the service is asked, and the
               // parser's own message becomes the error text.
               return ErrorResponseFactory.newResponseEntity(HttpStatus.BAD_REQUEST, exc.getLocalizedMessage(), null);
            }
         }
      }
      
      Validation response = new Validation();

      try {
         boolean result = validationService.canCreate(resourceName, request.getObjectType(), parentIdentity);
         
         if (result) {
            response.setValid(true);
         }
         else {
            response.setValid(false);
            // A plain false carries no reason, so only the generic validation code and a fixed
            // message are sent. The status inside the error is 200, matching the response status.
            response.setError(new com.ralnoro.commons.rest.util.Error(HttpStatus.OK.value(), 
                  ContentErrorCodes.VALIDATION_ERROR, "The content object could not be validated."));
         }
      } catch (InvalidLengthException exc) {
         response.setValid(false);
         com.ralnoro.commons.rest.util.Error error = 
            new com.ralnoro.commons.rest.util.Error(HttpStatus.OK.value(), ContentErrorCodes.INVALID_NAME_LENGTH_ERROR, exc.getMessage());
         // The allowed bounds travel as key=value strings; an exception reporting limits 1 and 255
         // yields "minLength=1" and "maxLength=255".
         error.setDetails(Arrays.asList("minLength=" + exc.getMinLength(), "maxLength=" + exc.getMaxLength()));
         response.setError(error);
      } catch (InvalidNameException exc) {
         response.setValid(false);
         com.ralnoro.commons.rest.util.Error error = 
            new com.ralnoro.commons.rest.util.Error(HttpStatus.OK.value(), ContentErrorCodes.INVALID_NAME_ERROR, exc.getMessage());
         // Joins the illegal characters with single spaces, so {'#', '%'} becomes "# %" and the
         // detail reads "illegalChars=# %". A null array leaves the string empty, giving
         // "illegalChars=".
         String illegalChars = "";
         char[] chars = exc.getIllegalChars();
         if (chars != null) {
            int count = 0;
            for (char c : chars) {
               if (count > 0) {
                  illegalChars += " ";
               }
               illegalChars += c;
               count++;
            }
         }
         error.setDetails(Arrays.asList("illegalChars=" + illegalChars, 
               "containsLeadingTrailingSpaces=" + exc.containsLeadingTrailingSpaces()));
         response.setError(error);
      } catch (NameInUseException exc) {
         response.setValid(false);
         response.setError(new com.ralnoro.commons.rest.util.Error(HttpStatus.OK.value(), ContentErrorCodes.NAME_IN_USE_ERROR, exc.getMessage()));
      } catch (InvalidParentException exc) {
         response.setValid(false);
         response.setError(new com.ralnoro.commons.rest.util.Error(HttpStatus.OK.value(), ContentErrorCodes.INVALID_PARENT_ERROR, exc.getMessage()));
      } catch (ValidationException exc) {
         response.setValid(false);
         response.setError(new com.ralnoro.commons.rest.util.Error(HttpStatus.OK.value(), ContentErrorCodes.VALIDATION_ERROR, exc.getMessage()));
      }

      // A failed validation still answers 200, so clients must read valid and error in the body.
      // Only the early returns above use 400, and exceptions not caught here propagate.
      return new ResponseEntity<com.ralnoro.svcs.web.data.content.Validation>(response, HttpStatus.OK);
   }
}
