package com.ralnoro.svcs.web.controllers.rest.content;

import com.ralnoro.commons.rest.spring.ErrorResponseFactory;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.authorization.client.AuthorizationService;
import com.ralnoro.svcs.content.authorization.client.EffectivePermissions;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.framework.client.ContainerNotEmptyException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.lifecycle.client.LifecycleService;
import com.ralnoro.svcs.content.lifecycle.client.OperationName;

import java.util.Locale;
import java.util.MissingResourceException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Common base for content lifecycle REST controllers. This class provides a common delete method
 * from which controllers can be build to handle delete operations in a consistent manner.
 */
public abstract class AbstractContentLifecycleController {

	protected LifecycleService lifecycleService;
	protected AuthorizationService authorizationService;
	
	@Autowired
	public void setLifecycleService(LifecycleService lifecycleService) {
		this.lifecycleService = lifecycleService;
	}

	@Autowired
	public void setAuthorizationService(AuthorizationService authorizationService) {
		this.authorizationService = authorizationService;
	}
	
	/**
	 * Delete an object by type and id.
	 * 
	 * @param objectTypeId
	 *            The type of the object to be deleted.
	 * @param objectId
	 *            The id of the object to be deleted.
	 * @param locale
	 *            Locale used for error messages.
	 * @return The response carrying the status of the delete operation.
	 */
	public ResponseEntity<?> deleteObject(long objectTypeId, 
			String objectId, Locale locale) {

		String id = ContentRESTUtils.getIdFromLink(objectId);
		// The type id is not checked here. Subclasses fix it, either as a constant or from a
		// constrained path variable.
		ObjectIdentity identity = new ObjectIdentity(objectTypeId, id);
		
		
		try {
			// First check if delete operation is supported, so that
			// 405 can be told apart from the other error responses.
			boolean isSupported = lifecycleService.isSupportedOperation(
					OperationName.DELETE, objectTypeId);	
			// The support check runs before the permission check, so an unsupported type always
			// gives 405, even to callers who may not delete.
			if(!isSupported)
				return new ResponseEntity<Object>(HttpStatus.METHOD_NOT_ALLOWED);

			// Next, check if caller is authorized to perform delete operation
			EffectivePermissions permissions = authorizationService.getEffectivePermissions(identity);
			// Null permissions count as a refusal, so the delete only runs when delete rights are
			// granted.
			if(permissions == null || !permissions.isDeleteAllowed())
				return new ResponseEntity<Object>(HttpStatus.FORBIDDEN);

			// Last, perform the delete operation and return status code
			lifecycleService.deleteObject(identity);
			return new ResponseEntity<Object>(HttpStatus.NO_CONTENT);

		} catch (ObjectNotFoundException e) {
			// Maps ObjectNotFoundException from any call in the try block to 404.
			return new ResponseEntity<Object>(HttpStatus.NOT_FOUND);
		
		} catch (ContainerNotEmptyException e) {
			// A container that still holds children gives 422 with a localized message instead of
			// being deleted.
			String msg = getStringResource("ContentLifecycleController.Error.Delete.ContainerNotEmpty.txt", locale);
			return ErrorResponseFactory.newResponseEntity(HttpStatus.UNPROCESSABLE_ENTITY, msg, null);
		}
	}
	
	
	/** 
	 * Helper method to load a resource string and fall back to
	 * default locale in case of problems. 
	 * 
	 * @param key message key
	 * @param locale locale to try
	 */
	final String getStringResource(String key, Locale locale) {
		// A null locale, or a key missing for that locale, falls back to the lookup without a
		// locale. The method is final and package-private, so subclasses in this package share it
		// unchanged.
		if(locale != null) {
			try {
				return RB.getStringResource(key, locale);
			}
			catch (MissingResourceException e1) {
				// continue
			}
		}
		return RB.getStringResource(key);
	}
}
