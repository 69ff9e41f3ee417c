/*
 * Base for REST controllers that match the user id in a request against the authenticated name in
 * Spring Security's thread-bound context. The two exception handlers turn a missing context into
 * 401 and a mismatch into 403.
 */
package com.ralnoro.svcs.web.controllers.rest;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.ExceptionHandler;

public abstract class AbstractUserController {

    static class InvalidUserException extends RuntimeException
    {
        private static final long serialVersionUID = 1L;

    }

    static class NoUserProvidedException extends RuntimeException
    {
        private static final long serialVersionUID = 1L;
    }

    @ExceptionHandler(InvalidUserException.class)
    public void handleInvalidUser(InvalidUserException e, HttpServletResponse response) throws IOException
    {
       response.sendError(HttpServletResponse.SC_FORBIDDEN);
    }

    @ExceptionHandler(NoUserProvidedException.class)
    public void handleNoUser(NoUserProvidedException e, HttpServletResponse response) throws IOException
    {
        response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
    }

    /**
     * Subclasses call this before doing any work. It returns normally only when userid equals the
     * authentication's name. For example, with the name "ann", userid "ann" passes and "bob"
     * throws InvalidUserException.
     */
    protected void checkUser(String userid)
    {
        SecurityContext securityContext = SecurityContextHolder.getContext();

        if (null == securityContext)
            throw new NoUserProvidedException();
        String calculatedUserid = securityContext.getAuthentication().getName();
        // The match is exact and case-sensitive, and userid must not be null because equals is
        // called on it.
        if (!userid.equals(calculatedUserid))
            throw new InvalidUserException();
    }
}
