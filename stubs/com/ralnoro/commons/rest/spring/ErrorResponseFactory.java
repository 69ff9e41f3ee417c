// Stand-in for the maker's platform (REST commons for Spring): builds error answers.
package com.ralnoro.commons.rest.spring;

import com.ralnoro.commons.rest.util.Error;

import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public final class ErrorResponseFactory {

    private ErrorResponseFactory() {
    }

    public static ResponseEntity<Error> newResponseEntity(HttpStatus status, String message, List<String> details) {
        Error error = new Error(status.value(), 0, message);
        error.setDetails(details);
        return new ResponseEntity<Error>(error, status);
    }
}
