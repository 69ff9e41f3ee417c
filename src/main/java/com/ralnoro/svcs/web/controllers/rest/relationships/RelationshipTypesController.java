package com.ralnoro.svcs.web.controllers.rest.relationships;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.relationship.client.RelationshipException;
import com.ralnoro.svcs.content.relationship.client.RelationshipType;
import com.ralnoro.svcs.content.relationship.client.RelationshipTypeService;
import com.ralnoro.svcs.labeledentity.client.Label;
import com.ralnoro.svcs.labeledentity.client.LabeledEntity;
import com.ralnoro.svcs.labeledentity.client.LabeledEntityService;
import com.ralnoro.svcs.web.data.relationships.RelationshipTypeData;
import com.ralnoro.svcs.web.data.relationships.RelationshipTypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * This class is used to manage the REST Controller for the relationship types.
 *
 */
@Controller
public class RelationshipTypesController {
	
	RelationshipTypeService	relationshipTypeService;
	LabeledEntityService        leService;
	
	@Autowired
	public void setLabeledEntityService( LabeledEntityService	leService ) {
		this.leService = leService;
	}
	
	@Autowired
	public void setRelationshipTypeService( RelationshipTypeService relationshipTypeService ) {
		this.relationshipTypeService = relationshipTypeService;
	}
	
 	/**
 	 * Returns a list of all valid relationship types
 	 * recognized by this service.
 	 * 
 	 * @param language optional - Locale to get help/label information in the required language
 	 * @return  a list of all valid relationship types.
	 * @throws  RelationshipException  if a system error occurs
 	 */
	@RequestMapping( value="/relsvc/types", method = RequestMethod.GET )
    public @ResponseBody ResponseEntity<RelationshipTypes> getRelationshipTypes(@RequestHeader(value = "Accept-Language", required = false) Locale language) 
        throws RelationshipException 
    {
		List<RelationshipType> 	lrt = null;
		
		// if no Locale is defined then get values from the relationship service
		if (null == language) {
 			// Without Accept-Language, the types come back exactly as the service returns them.
 			lrt =  relationshipTypeService.getRelationshipTypes();
		} 
		else  {
			// Spring converts the Accept-Language header to a Locale. Each type is then localized
			// separately.
			lrt = getLocalizedRelationshipTypes(language);
		}
		return new ResponseEntity<RelationshipTypes>(new RelationshipTypes(lrt), HttpStatus.OK);
	}
	
	/**
	 * Returns information about a specific relationship type
	 * 
	 * @param relationshipType	required - 	the relationship type to retrieve
	 * @param language	optional - 	the locale to return help/label information
	 */
	@RequestMapping(value="/relsvc/types/{relationshipType}", method = RequestMethod.GET)
    public @ResponseBody ResponseEntity<RelationshipTypeData> getRelationshipType(@PathVariable final String relationshipType, 
    		@RequestHeader(value = "Accept-Language", required = false) Locale language) 
     throws RelationshipException 
    {

	    RelationshipType rt;
	    if (null == language) {
	    	rt = relationshipTypeService.getRelationshipInfoByType(relationshipType);
	    } 
	    else {
	    	rt = getLocalizedRelationshipInfoByType(relationshipType, language);
	    }
	    // An unknown type code answers 404 with an empty body.
	    if (rt != null) {
	        return new ResponseEntity<RelationshipTypeData>(new RelationshipTypeData(rt), HttpStatus.OK);
	    }
	    else {
	        return new ResponseEntity<RelationshipTypeData>(HttpStatus.NOT_FOUND);
	    }
    }
	
	/**
	 * Returns a RelationshipType for a given LE and Locale
	 * @param relationshipType
	 * @param locale
	 * @return RelationshipType
	 * @throws RelationshipException
	 */
	private RelationshipType getLocalizedRelationshipInfoByType(String relationshipType, Locale locale) throws RelationshipException {
		// Labels are found by an ObjectIdentity built from this id and the type code plus a
		// suffix. For type "D" the name key is "D_Label".
		long				relTypeLEID			=	4501L; 
		String				name				=	"_Label";
		String				desc				=	"_Description";
		String				partnerName			=	"_PartnerLabel";
		String				partnerDesc			=	"_PartnerDescription";
		// The setters below change the object returned by the service.
		RelationshipType 	rt 					= relationshipTypeService.getRelationshipInfoByType(relationshipType);
		
		if (rt != null) {
			//	get the corresponding LE for the translated name
			Collection<LabeledEntity> l = leService.getLabeledEntitiesByOwningObject(new ObjectIdentity(relTypeLEID, relationshipType + name));
			// Only the first labeled entity is used. With no entity, or no label for the locale,
			// the service's value stays.
			if (l.iterator().hasNext()) {
				LabeledEntity le = l.iterator().next();
				Label 		label = le.getLabel(locale);
				if (label != null) {
					rt.setName(label.getValue());
				}
			}
			//	get the corresponding translated description (label) of the type
			l = leService.getLabeledEntitiesByOwningObject(new ObjectIdentity(relTypeLEID, relationshipType + desc));
			if (l.iterator().hasNext())   {
				LabeledEntity le = l.iterator().next();
		        Label      label = le.getLabel(locale);
		        if (label != null) {
		        	rt.setLabel(label.getValue());
		        }
		    }
			// Partner name and description are looked up only for directional types.
			if (rt.isDirectional()) {
				//	if the relationship is directional then get the corresponding 
				//  LE for the name of the reverse relationship
				l = leService.getLabeledEntitiesByOwningObject(new ObjectIdentity(relTypeLEID, relationshipType + partnerName));
				if (l.iterator().hasNext()) {
					LabeledEntity le = l.iterator().next();
					Label 		label = le.getLabel(locale);
					if (label != null) {
						rt.setPartnerName(label.getValue());
					}
				}
				//	get the corresponding translated description (label) for the reverse relationship
				l = leService.getLabeledEntitiesByOwningObject(new ObjectIdentity(relTypeLEID, relationshipType + partnerDesc));
				if (l.iterator().hasNext())   {
					LabeledEntity le = l.iterator().next();
			        Label      label = le.getLabel(locale);
			        if (label != null) {
			        	rt.setPartnerLabel(label.getValue());
			        }
			    }
			}
        }
		return rt;
	}
	/**
	 * Returns a  List of relationshipTypes with localized names provided
	 * @param locale
	 * @return  a list of all valid relationship types.
	 * @throws  RelationshipException  if a system error occurs
	 */
	private List<RelationshipType> getLocalizedRelationshipTypes(Locale locale) throws RelationshipException {
		
		List<RelationshipType> returnTypes = new ArrayList<RelationshipType>();
		List<RelationshipType> rts = relationshipTypeService.getRelationshipTypes();
		
		for (RelationshipType rt: rts) {
			// Output order follows the service list, with one type lookup and up to four
			// labeled-entity lookups per type.
			returnTypes.add(getLocalizedRelationshipInfoByType(rt.getRelationshipType(),locale));
		}
		return  returnTypes;
	}

}
