/*
 * Maps the /relsvc REST endpoints onto a RelationshipService, converting between the web data
 * classes and the service's Resource and RelationshipModel types. A resource is addressed by a
 * numeric object type and an object id from the path, and the id is passed through
 * ContentRESTUtils.getIdFromLink before use. Each handler builds a Resource or model, calls the
 * service, and picks a status: 201 after creating or replacing, 204 after deleting, 404 on a null
 * result or a caught not-found exception, 409 when a resource already exists.
 * RelationshipException escapes every handler that does not catch it.
 */
package com.ralnoro.svcs.web.controllers.rest.relationships;

import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.relationship.client.RelationshipException;
import com.ralnoro.svcs.content.relationship.client.RelationshipModel;
import com.ralnoro.svcs.content.relationship.client.RelationshipService;
import com.ralnoro.svcs.content.relationship.client.Resource;
import com.ralnoro.svcs.web.data.relationships.RelationshipModelData;
import com.ralnoro.svcs.web.data.relationships.RelationshipModels;
import com.ralnoro.svcs.web.data.relationships.ResourceData;
import com.ralnoro.svcs.web.data.relationships.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class RelationshipController {
   
   /**
    * Set by Spring through the setter below; the handlers use it without a null check.
    */
   RelationshipService service;
   
   @Autowired
   public void setRelationshipService(RelationshipService relationshipService) {
      service=relationshipService;
   }
   
   @RequestMapping(value = "/relsvc/{objectTypeId}", method = RequestMethod.GET)
   public @ResponseBody ResponseEntity<Resources> getResourcesByType(@PathVariable long objectTypeId)
          throws RelationshipException {
      
      // The single type from the path is wrapped in a one-element array for the service call.
      List<Resource> lrt=service.getResourcesByType(new long[] { objectTypeId });
      
      return new ResponseEntity<Resources>(new Resources(lrt),HttpStatus.OK);
   }

   @RequestMapping(value = "/relsvc/{objectTypeId}/{objectId}", method = RequestMethod.GET)
   public @ResponseBody ResponseEntity<ResourceData> getResource(@PathVariable long objectTypeId,
                                                                 @PathVariable String objectId)
      throws RelationshipException {
      
      String id=ContentRESTUtils.getIdFromLink(objectId);
      
      Resource rt=service.getResource(objectTypeId,id);
      
      if (rt!=null) {
         return new ResponseEntity<ResourceData>(new ResourceData(rt),HttpStatus.OK);
      }

      // A null lookup result gives 404 with no body.
      return new ResponseEntity<ResourceData>(HttpStatus.NOT_FOUND);
   }
   
   @RequestMapping(value = "/relsvc", 
            method = RequestMethod.POST, consumes={"application/json", "application/xml"})
   public @ResponseBody ResponseEntity<ResourceData> createResource(@RequestBody ResourceData resource)
      throws RelationshipException {

      try {
         Resource newResource = service.createResource(resource.toResource());

         return new ResponseEntity<ResourceData>(new ResourceData(newResource),HttpStatus.CREATED);
      }
      catch(com.ralnoro.svcs.content.framework.client.ObjectExistsException oee) {
         // An existing resource gives 409 with no body.
         return new ResponseEntity<ResourceData>(HttpStatus.CONFLICT);
      }
   }
   
   @RequestMapping(value = "/relsvc/{objectTypeId}/{objectId}", method = RequestMethod.PUT, consumes={"application/json", "application/xml"})
   public @ResponseBody ResponseEntity<ResourceData> updateResource(@PathVariable long objectTypeId,
                                                                    @PathVariable String objectId,
                                                                    @RequestBody ResourceData resource)
      throws RelationshipException {
      Resource r=resource.toResource();
      // The path values override any type and id in the body, so the URL decides which resource is
      // updated.
      r.setObjectType(objectTypeId);
      r.setId(ContentRESTUtils.getIdFromLink(objectId));
      
      try {
         r=service.updateResource(r);
      }
      catch(RelationshipException re) {
         // Any RelationshipException from the update is reported as 404, not only one for a
         // missing resource.
         return new ResponseEntity<ResourceData>(HttpStatus.NOT_FOUND);         
      }

      return new ResponseEntity<ResourceData>(new ResourceData(r),HttpStatus.OK);         
   }
   
   @RequestMapping(value = "/relsvc/{objectTypeId}/{objectId}", method = RequestMethod.DELETE)
   public @ResponseBody ResponseEntity<String> deleteResource(@PathVariable long objectTypeId,
                                                              @PathVariable String objectId) {
      String id=ContentRESTUtils.getIdFromLink(objectId);
      
      // Deleting needs only type and id, so a bare Resource is built from the path.
      Resource r=new Resource();
      r.setObjectType(objectTypeId);
      r.setId(id);

      try {
         service.deleteResource(r);
      }
      catch(com.ralnoro.svcs.content.relationship.client.RelationshipException re) {
         // Both the relationship exception and the not-found exception map to 404.
         return new ResponseEntity<String>(HttpStatus.NOT_FOUND);                  
      }
      catch(com.ralnoro.svcs.content.framework.client.ObjectNotFoundException onfe) {
         return new ResponseEntity<String>(HttpStatus.NOT_FOUND);                  
      }
      
      return new ResponseEntity<String>(HttpStatus.NO_CONTENT);                  
   }
   
   @RequestMapping(value = "/relsvc/{objectTypeId}/{objectId}/relationships", method = RequestMethod.GET)
   public @ResponseBody ResponseEntity<RelationshipModels> getRelationships(@PathVariable long objectTypeId,
                                                                            @PathVariable String objectId,
                                                                            @RequestParam(value="relationshipTypes", required=false) String[] relationshipTypes,
                                                                            @RequestParam(value="direction", defaultValue="1") int direction,
                                                                            @RequestParam(value="objectTypes", required=false) Long[] objectTypes,
                                                                            @RequestParam(value="depth", defaultValue="1") int depth)
   throws RelationshipException {
      
      List<String> rtl=null;
      List<Long> otl=null;
      
      String id=ContentRESTUtils.getIdFromLink(objectId);
      
      Resource r=new Resource();
      r.setId(id);
      r.setObjectType(objectTypeId);
      
      // Absent filters stay null and reach the service as null, not as empty lists.
      if (relationshipTypes!=null) {
         rtl=Arrays.asList(relationshipTypes);
      }
      
      if (objectTypes!=null) {
         otl=Arrays.asList(objectTypes);
      }
      
      // Direction 1 means TO, 2 FROM and 3 BOTH. Any other number, such as direction=7, also falls
      // back to TO.
      com.ralnoro.svcs.content.relationship.client.RelationshipDirection d=com.ralnoro.svcs
            .content.relationship.client.RelationshipDirection.TO;
      if (direction==2) {
         d=com.ralnoro.svcs.content.relationship.client.RelationshipDirection.FROM;
      } else if (direction==3) {
         d=com.ralnoro.svcs.content.relationship.client.RelationshipDirection.BOTH;               
      }
      
      // Depth 1 uses the single-model call and a depth above 1 the multi-level one. A depth of 0
      // or below reaches neither branch and ends in 404.
      if (depth==1) {
         RelationshipModel rm=service.getRelationships(r, rtl, d, otl);
         
         if (rm!=null) {
            RelationshipModelData rmData=new RelationshipModelData(rm);
         
            // The single model is converted through RelationshipModelData and wrapped in a
            // one-element list, so both depths return the same RelationshipModels shape.
            List<com.ralnoro.svcs.content.relationship.client.RelationshipModel> l=
                new ArrayList<com.ralnoro.svcs.content.relationship.client.RelationshipModel>();
            l.add(rmData.toRelationshipModel());
            
            return new ResponseEntity<RelationshipModels>(new RelationshipModels(l),HttpStatus.OK);                              
         }
      
      } else if (depth>1) {
      
         List<RelationshipModel> l=service.getRelationships(r, rtl, d, otl, depth);
         
         if (l != null) {
            return new ResponseEntity<RelationshipModels>(new RelationshipModels(l),HttpStatus.OK);                              
         }         
      }

      // Reached when the service returns null or when depth is below 1.
      return new ResponseEntity<RelationshipModels>(HttpStatus.NOT_FOUND);
   }
   
   @RequestMapping(value = "/relsvc/relationships", method = RequestMethod.PUT, consumes={"application/json", "application/xml"})
   public @ResponseBody ResponseEntity<RelationshipModels> updateRelationships(@RequestBody RelationshipModels relationshipModels)
   throws RelationshipException {
      try {
         List<RelationshipModel> returnList=new ArrayList<RelationshipModel>();
         
         List<RelationshipModelData> rml=relationshipModels.getRelationshipModels();
         
         // Models are replaced one by one in request order, and the results come back in that same
         // order.
         for (RelationshipModelData rmData : rml) {
            RelationshipModel rm=service.replaceRelationships(rmData.toRelationshipModel());
            
            returnList.add(rm);
         }
         
         return new ResponseEntity<RelationshipModels>(new RelationshipModels(returnList),HttpStatus.CREATED);
      }
      catch(com.ralnoro.svcs.content.framework.client.ObjectNotFoundException onfe) {
         // A model naming a missing object gives 404 with no body.
         return new ResponseEntity<RelationshipModels>(HttpStatus.NOT_FOUND);                  
      }
   }

   @RequestMapping(value = "/relsvc/relationships", method = RequestMethod.POST, consumes={"application/json", "application/xml"})
   public @ResponseBody ResponseEntity<RelationshipModels> addRelationships(@RequestBody RelationshipModels relationshipModels)
      throws RelationshipException {
         List<RelationshipModel> returnList=new ArrayList<RelationshipModel>();
         
         List<RelationshipModelData> rml=relationshipModels.getRelationshipModels();
         
         // Adds relationships model by model in request order. Unlike the PUT handler, this one
         // catches no not-found exception.
         for (RelationshipModelData rmData : rml) {
            RelationshipModel rm=service.addRelationships(rmData.toRelationshipModel());
            
            returnList.add(rm);
         }
         
         return new ResponseEntity<RelationshipModels>(new RelationshipModels(returnList),HttpStatus.CREATED);
   }
   
   @RequestMapping(value = "/relsvc/{objectTypeId}/{objectId}/relationships", method = RequestMethod.DELETE)
   public @ResponseBody ResponseEntity<String> removeAllRelationships(@PathVariable long objectTypeId,
                                                                      @PathVariable String objectId,
                                                                      @RequestParam(value="relationshipType", required=false) String relationshipType)
          throws RelationshipException {
      try {
         String id=ContentRESTUtils.getIdFromLink(objectId);
         
         Resource r=new Resource();
         r.setObjectType(objectTypeId);
         r.setId(id);

         // With relationshipType given, only relationships of that type are removed, with null as
         // the third argument. Without it, all of the resource's relationships are removed.
         if (relationshipType != null) {
            service.removeRelationships(r, relationshipType, null);
         } else {
            service.removeAllRelationships(r);
         }

         return new ResponseEntity<String>(HttpStatus.NO_CONTENT);                  
      }
      catch(com.ralnoro.svcs.content.framework.client.ObjectNotFoundException onfe) {
         return new ResponseEntity<String>(HttpStatus.NOT_FOUND);                  
      }
   }
}
