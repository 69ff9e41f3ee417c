package com.ralnoro.svcs.web.controllers.rest.util;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;

import org.springframework.stereotype.Component;

/**
 * Gives the REST resources of content objects their URLs.
 */
@Component
public class RegistryUtil {

	/**
	 * The URL of an object's REST resource, <code>/content/{type}/{id}</code>, relative to the
	 * web services as every link of their answers is.
	 */
	public String getRestUrl(ObjectIdentity oid) {
		// No host or context path is added. For object type 12 the result starts with /content/12/
		// and ends with the id in its link form.
		return "/content/" + oid.getObjectType() + "/" + ContentRESTUtils.getIdForLink(oid.getId());
	}
}
