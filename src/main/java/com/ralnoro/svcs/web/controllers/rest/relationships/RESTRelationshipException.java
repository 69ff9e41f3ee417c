/*
 * Unchecked exception that carries an HTTP status and an integer error condition along with its
 * message and cause. Every shorter constructor passes its arguments to the four-argument one,
 * supplying 0 for the condition and null for any missing message or cause.
 */
package com.ralnoro.svcs.web.controllers.rest.relationships;

import org.springframework.http.HttpStatus;

public class RESTRelationshipException extends RuntimeException {

   private static final long serialVersionUID = 1L;

   private HttpStatus httpStatus;
   /**
    * Holds 0 whenever the constructor used takes no error value.
    */
   private int errorCondition;
   
   public RESTRelationshipException(HttpStatus status) {
      this(status, null, 0, null);
   }

   public RESTRelationshipException(HttpStatus status, String message) {
      this(status, message, 0, null);
   }
   
   public RESTRelationshipException(HttpStatus status, String message, int error) {
      this(status, message, error, null);
   }
   
   public RESTRelationshipException(HttpStatus status, String message, Throwable cause) {
      this(status, message, 0, cause);
   }
   
   public RESTRelationshipException(HttpStatus status, String message, int error, Throwable cause) {
      super(message, cause);

      httpStatus = status;
      errorCondition = error;
   }
   
   public HttpStatus getHttpStatus() {
      return httpStatus;
   }

   public int getErrorCondition() {
      return errorCondition;
   }
}
