/*
 * Runs before each find call on a comment service bean. When the first argument is object type 0,
 * it requires that the current user can see the document named by the second argument. It gets the
 * local user from the session factory and searches the information service, over the listed
 * protocols, for an external identity that matches the object id. If the search finds nothing, or
 * any step fails, it throws, and the find call is blocked.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.services.information.Filter;
import com.ralnoro.services.information.InformationServiceInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.svcs.authentication.helper.UserSessionFactory;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class CommentAuthorizationInterceptor {

	UserSessionFactory userSessionFactory;
	InformationServiceInterface informationService;

	/**
	 * The only search protocol passed to browseSearchProtocols.
	 */
	List<String> protocols = Arrays.asList("omi");

	@Autowired
	public void setUserSessionFactory(UserSessionFactory userSessionFactory) {
		this.userSessionFactory = userSessionFactory;
	}

	@Autowired
	public void setInformationService(InformationServiceInterface informationService) {
		this.informationService = informationService;
	}

	@Pointcut("target(com.ralnoro.svcs.comments.client.CommentServiceInterface) && execution(* com.ralnoro.svcs.comments.client.CommentServiceInterface.find(..))")
	public void pointcut() {
	};

	@Before("pointcut()")
	public void verifyAuthorization(JoinPoint jp) throws Throwable {

		Object[] args = jp.getArgs();
		// Assumes that find's first argument is a Long object type id and its second is a String
		// object id. Calls with any other type id go through unchecked.
		Long objectTypeId = (Long) args[0];
		if (0L == objectTypeId.longValue()) {
			String objectId = (String) args[1];

			SecurityContext securityContext = SecurityContextHolder.getContext();
			if (null == securityContext)
				throw new UnauthorizedCommentAccessException("SecurityContext was not provided...",
						UnauthorizedCommentAccessException.Code.Authentication);
			try {
				UserContextInterface userContext = this.userSessionFactory.getLocalUser();
				if (null == userContext)
					throw new UnauthorizedCommentAccessException("",
							UnauthorizedCommentAccessException.Code.Authentication);

				Filter filter = new Filter("Identifier", 0, objectId);
				filter.setType("ExternalIdentity");

				List results = informationService.browseSearchProtocols(userContext, protocols, filter);

				// A null or empty result counts as no access to the document.
				if (null == results || results.size() <= 0)
					throw new UnauthorizedCommentAccessException(
							"User does not have access to backing document...",
							UnauthorizedCommentAccessException.Code.Authorization);
			} catch (UnauthorizedCommentAccessException e) {
				// Rethrown as it is, so its Authentication or Authorization code is kept instead
				// of being wrapped by the general catch below.
				throw e;
			} catch (Exception e) {
				// Any other failure, for example from the session factory or the search, becomes
				// an Authorization denial that keeps the original cause.
				throw new UnauthorizedCommentAccessException("Exception occurred processing authorization request...",
						e, UnauthorizedCommentAccessException.Code.Authorization);
			}
		}
	}
}
