package com.ralnoro.svcs.web.controllers.rest.content;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.commons.rest.links.Links;
import com.ralnoro.commons.rest.util.ResourceCollection;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeService;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeUIDescriptor;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeUIService;
import com.ralnoro.svcs.web.data.types.ObjectTypeUIDescriptorData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Backing controller for the REST resources associated with object types
 * 
 *
 */

@Controller
public class ContentTypeController
{
	/**
	 * The collection name used by both collection responses.
	 */
	private static final String COLLECTION_TYPE = "objectTypes";
	private ObjectTypeService objectTypeService;
	private ObjectTypeUIService uiService;
	
	@Autowired
	public void setObjectTypeService(ObjectTypeService objectTypeService)
	{
		this.objectTypeService = objectTypeService;
	}
	
	@Autowired
	public void setObjectTypeUIService(ObjectTypeUIService uiService)
	{
		this.uiService = uiService;
	}
	
	/**
	 * Retrieves the collection of object types.
	 * If the "id" parameter is not <b>null</b> and holds valid ids, only the
	 * object types with those '|'-separated ids are returned.
	 * 
	 * @param idStr optional list of object type ids
	 * @param locale optional preferred locale
	 * @return List of resources 
	 */
	@RequestMapping(value = "/content/objectTypes", method = RequestMethod.GET)
	public @ResponseBody ResourceCollection<ObjectTypeUIDescriptorData> getObjectTypeUIDescriptors(
			@RequestParam(value = "id", required = false) String idStr, Locale locale) 
	{
		// A missing parameter gives null, and so does the full list. Non-numeric entries are
		// dropped, so "id=x|y" also returns every type, while "id=3|x" returns type 3 only.
		List<Long> ids = toIds(idStr);

		List<ObjectTypeUIDescriptor> objectTypeUis;
		if(ids == null || ids.isEmpty()) {
			objectTypeUis = uiService.getAllObjectTypeDescriptors();
		}
		else {
			objectTypeUis = new ArrayList<ObjectTypeUIDescriptor>(ids.size());
			for(Long l : ids) {
				// Unknown ids are skipped, not reported. Order and duplicates follow the request.
				ObjectTypeUIDescriptor type = uiService.getObjectTypeDescriptor(l.longValue());
				if(type != null)
					objectTypeUis.add(type);
				
			}
		}
		
		List<ObjectTypeUIDescriptorData> objectTypeList = 
				new ArrayList<ObjectTypeUIDescriptorData>(objectTypeUis.size());
		
		for (ObjectTypeUIDescriptor ui : objectTypeUis) {
			// Each UI descriptor is joined with its core type from objectTypeService. The locale
			// is passed through for localized text.
			objectTypeList.add(new ObjectTypeUIDescriptorData(objectTypeService.getTypeById(ui.getId()), ui,locale, 
					getLinks(ui)));
		}
		
		// Include both alternative representations if ids were requested
		List<Link> links = new ArrayList<Link>(idStr == null ? 1 : 2);
		// The self link echoes the raw parameter, dropped entries included. For example "id=3|x"
		// gives "/content/objectTypes?id=3|x".
		String uri = (idStr == null) ? "/content/objectTypes" : "/content/objectTypes?id=" + idStr;
		links.add(new Link("GET", "self", uri));
		if(idStr != null) 
			links.add(new Link("GET", "alternative", "/content/objectTypes"));
		
		return new ResourceCollection<ObjectTypeUIDescriptorData>
			(objectTypeList, null, null, Long.valueOf(objectTypeList.size()), 
					new Links(links), 
					"application/vnd.sas.content.object.type", 
					COLLECTION_TYPE);
	}

	/**
	 * Because of params = "name", Spring routes any request carrying "name" here rather than to
	 * the id-based method. An "id" parameter is then ignored.
	 */
	@RequestMapping(value = "/content/objectTypes", method = RequestMethod.GET, params = { "name" })
	public @ResponseBody ResourceCollection<ObjectTypeUIDescriptorData> getObjectTypeUIDescriptorsByName(
			@RequestParam("name") String nameStr, Locale locale) 
	{
		// Names are not trimmed, so "name=a| b" looks up "a" and " b". Unknown names are skipped.
		List<String> names = toNames(nameStr);

		List<ObjectTypeUIDescriptor> objectTypeUis;
		if(names == null || names.isEmpty()) {
			objectTypeUis = uiService.getAllObjectTypeDescriptors();
		}
		else {
			objectTypeUis = new ArrayList<ObjectTypeUIDescriptor>(names.size());
			for(String name : names) {
				ObjectTypeUIDescriptor type = uiService.getObjectTypeDescriptorByName(name);
				if(type != null) 
					objectTypeUis.add(type);
			}
		}

		List<ObjectTypeUIDescriptorData> objectTypeList = 
				new ArrayList<ObjectTypeUIDescriptorData>();
		
		for (ObjectTypeUIDescriptor ui : objectTypeUis) {
			objectTypeList.add(new ObjectTypeUIDescriptorData(objectTypeService.getTypeById(ui.getId()), ui, locale, 
					getLinks(ui)));
		}
	
		// Include both alternative representations
		List<Link> links = new ArrayList<Link>(2);
		// This method always returns exactly two links, the self link with the raw name string and
		// the unfiltered alternative.
		links.add(new Link("GET", "self", "/content/objectTypes?name=" + nameStr));
		links.add(new Link("GET", "alternative", "/content/objectTypes"));
	
		return new ResourceCollection<ObjectTypeUIDescriptorData>
			(objectTypeList, null, null, Long.valueOf(objectTypeList.size()), 
					new Links(links), 
					"application/vnd.sas.content.object.type", 
					COLLECTION_TYPE);
	}
	
	/**
	 * Retrieves a single resource based on a resource type id. 
	 * 
	 * @param objectTypeId primary Id
	 * @param locale optional preferred locale
	 * @return Resource representation, or a 404 response if no matching resource could be found
	 */
	@RequestMapping(value="/content/objectTypes/{objectTypeId}", method=RequestMethod.GET)
	public @ResponseBody ResponseEntity<ObjectTypeUIDescriptorData> getObjectTypeUIDescriptor(
			@PathVariable long objectTypeId, Locale locale) 
	{
		// A non-numeric objectTypeId fails Spring's conversion to long before this method runs.
		ObjectTypeUIDescriptor ui = uiService.getObjectTypeDescriptor(objectTypeId);

		if(ui == null) {
			return new ResponseEntity<ObjectTypeUIDescriptorData>(HttpStatus.NOT_FOUND);
		}
		else {
			return new ResponseEntity<ObjectTypeUIDescriptorData>(
					new ObjectTypeUIDescriptorData(objectTypeService.getTypeById(ui.getId()), ui, locale, 
						getLinks(ui)), HttpStatus.OK);
		}
	}
	
	/**
	 * Retrieves the icon associated with a resource with the supplied id.
	 * 
	 * @param objectTypeId primary Id for type.
	 * @param response Typed response for returning binary icon.
	 * @throws IOException
	 */
	@RequestMapping(value="/content/objectTypes/{objectTypeId}/icon", method=RequestMethod.GET)
	public void getIcon(@PathVariable long objectTypeId, HttpServletResponse response) throws IOException
	{
		ObjectTypeUIDescriptor ui = uiService.getObjectTypeDescriptor(objectTypeId);

		if(ui == null) {
			// A missing type and a type without an icon both give 404.
			response.sendError(404);
			return;
		}

		byte[] contents = ui.getIconContents(); 
		if(contents != null) {
			// Content type and length come from the descriptor's stored icon bytes.
			response.setContentType(ui.getIconContentType());
			response.setContentLength(contents.length);
			response.getOutputStream().write(contents);
		}
		else {
			response.sendError(404);
		}
	}
	
	private List<String> toNames(String nameStr) {
		if(nameStr != null) {
			// The pipe sits in a character class because a bare "|" is regex alternation and would
			// split between every character. For example "a|b" gives ["a", "b"].
			String[] names = nameStr.split("[|]");
			return Arrays.asList(names);
		}
		return null;
	}
	
	private List<Long> toIds(String idStr) {
		if(idStr != null) {
			// Entries that are not valid longs are dropped silently, so the result may be empty
			// but never null here.
			String[] ids = idStr.split("[|]");
			ArrayList<Long> ret = new ArrayList<Long>(ids.length);
			for(String id : ids) {
				try {
					ret.add(Long.valueOf(id));
				}
				catch(NumberFormatException e) {
					// ignore
				}
			}
			return ret;
		}
		return null;
	}
	
	/**
	 * Collects the REST links for an object type.
	 * 
	 * @param ui Object type descriptor
	 * 
	 * @return List of REST links for this particular resource.
	 */
	private List<Link> getLinks(ObjectTypeUIDescriptor ui) {
		List<Link> links = new ArrayList<Link>(3);
		
		String resourceUrl = "/content/objectTypes/" + ui.getId();		
		links.add(new Link("GET", "self", resourceUrl));
		// The icon link always advertises image/gif.
		Link icon = new Link("GET", "icon", resourceUrl + "/icon");
		icon.setType("image/gif");
		links.add(icon);

		return links;
	}
}
