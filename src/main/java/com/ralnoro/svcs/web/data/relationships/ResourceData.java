/*
 * Holds a copy of a resource's fields for XML and JSON and can rebuild a resource from them.
 * Unlike the other wrappers, it copies values at construction instead of reading through a live
 * object, so later changes to the source do not show here. toResource makes an external resource
 * when an external id is present and a plain resource otherwise. Attribute wrappers are carried
 * into the new resource.
 */
package com.ralnoro.svcs.web.data.relationships;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.relationship.client.ExternalResource;
import com.ralnoro.svcs.content.relationship.client.RelationshipException;
import com.ralnoro.svcs.content.relationship.client.Resource;
import com.ralnoro.svcs.content.relationship.client.ResourceAttribute;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "resource")
public class ResourceData {

    /**
     * Fixed version reported on output; setVersion ignores input.
     */
    private static String _version = "1";
    
    protected String label;
	
	protected Integer resourceId;
	
	protected String id;
	
	protected long objectType;
	
	/**
	 * Set only when the source is an external resource; its presence decides the kind of resource
	 * that toResource builds.
	 */
	protected String externalId;
	
	protected Date analysisDate;

	/**
	 * Null after the no-argument constructor unless set; toResource treats null as no attributes.
	 */
	protected ResourceAttributes resourceAttributes;
	
    public ResourceData() {
    }
    
	/**
	 * Copies scalar fields once, so the attribute wrappers are the only part still tied to the
	 * source.
	 */
	public ResourceData(Resource r) {
		label = r.getLabel();
		resourceId = r.getResourceId();
		id = r.getId();
		objectType = r.getObjectType();
		analysisDate = r.getAnalysisDate();
		if(r instanceof ExternalResource){
			externalId = ((ExternalResource)r).getExternalId();
		}
		resourceAttributes = new ResourceAttributes(r.getAttributeMap());
	}
	
    public String getLabel() {
		return label;
	}

    public Integer getResourceId() {
		return resourceId;
	}

    public String getId() {
		return id;
	}

    public long getObjectType() {
		return objectType;
	}

    public String getExternalId() {
		return externalId;
	}

    @XmlElement(name = "date")
    public Date getAnalysisDate() {
		return analysisDate;
	}

    @XmlAttribute
    public String getVersion() {
    	return _version;
    }
    
    /**
     * Does nothing, so a version in the input is accepted and ignored.
     */
    @JsonIgnore
    public void setVersion(String version) {}
    
    public void setLabel(String label) {
		this.label = label;
	}

    public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

    public void setResourceId(Integer resourceId) {
		this.resourceId = resourceId;
	}

    public void setId(String id) {
		this.id = id;
	}

    public void setObjectType(long objectType) {
		this.objectType = objectType;
	}

    public void setAnalysisDate(Date date) {
		this.analysisDate = date;
	}

    
	@XmlElement(name = "properties")
    public ResourceAttributes getResourceAttributes() {
        return resourceAttributes;
    }

	/**
	 * Null leaves the current attributes in place.
	 */
	public void setResourceAttributes(ResourceAttributes resourceAttributes) throws RelationshipException {
		if (resourceAttributes != null) {
            this.resourceAttributes = resourceAttributes;
		}
	}
	@XmlElementWrapper(name="links")
	@XmlElement(name="link")
	public List<Link> getLinks() {
        List<Link> links = new ArrayList<Link>();
        // For object type 3, the path is "/relsvc/3/" followed by the id as converted by
        // ContentRESTUtils.getIdForLink.
        links.add(new Link("GET", "self", "/relsvc/"+objectType+"/"+ContentRESTUtils.getIdForLink(id)));
        // Same base path as the self link, with "/relationships" added at the end.
        links.add(new Link("GET", "get-relationships", "/relsvc/"+objectType+"/"+ContentRESTUtils.getIdForLink(id)+"/relationships"));
		return links;
	}

	public Resource toResource(){
		Resource r;
		// An empty external id counts as none, so a plain resource is built.
		if(null != externalId && !externalId.isEmpty()){
			r = new ExternalResource(label, objectType, externalId);
       		// The external-resource constructor takes the external id, so the internal id is set
       		// separately.
       		r.setId(id);
		}else{
       		r = new Resource(label, objectType, id);
		}
		r.setAnalysisDate(analysisDate);
		// The wrapped attribute objects themselves are passed on, not copies.
		if(null != resourceAttributes){
            List<ResourceAttributeData> attrsL = resourceAttributes.getResourceAttributes();
			List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
            for (ResourceAttributeData attrData : attrsL) {
                attrs.add(attrData.toResourceAttribute());
            }
			r.setAttributeMap(attrs);
		}else{
			// With no attribute wrapper, the resource still gets an empty list rather than none.
			List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
			r.setAttributeMap(attrs);
		}
		return r;
	}
}
