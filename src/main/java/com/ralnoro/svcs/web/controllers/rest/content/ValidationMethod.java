/*
 * Contract for validators that turn a ValidationRequest and a language string into an HTTP
 * response, as NameValidation does.
 */
package com.ralnoro.svcs.web.controllers.rest.content;

import com.ralnoro.svcs.web.data.content.ValidationRequest;

import org.springframework.http.ResponseEntity;

interface ValidationMethod {
   public ResponseEntity<?> submitValidation(ValidationRequest request, String language);
}
