package com.ralnoro.svcs.web.data.templates;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.framework.commons.util.LocaleUtil;
import com.ralnoro.svcs.template.client.NotificationTemplate;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;

/**
 * This class represents a facade/adapter to SAS internal NotificationTemplate object
 */
@XmlRootElement(name="template")
public class NotificationTemplateData {
	
	/* Wrapped object */
	NotificationTemplate t;
	
	/* Additional fields for Letterhead names */
	private String htmlLetterheadName;
	
	/**
	 * The letterhead names live only in this wrapper, not in the wrapped template, so
	 * toNotificationTemplate does not carry them.
	 */
	private String txtLetterheadName;
	
	private List<Link> links;

	/**
	 * Initialize the wrapped object
	 */
	public NotificationTemplateData(){
		// Used by JAXB. No link is added, so getLinks returns null until addLink is called.
		this.t = new NotificationTemplate();		
	}
	
	/**
	 * Create the wrapper based on a NotificationTemplate object
	 * @param t The NotificationTemplate object
	 */
	public NotificationTemplateData(NotificationTemplate t){
		// The template must not be null. The link keeps the id from construction time, and a later
		// setId does not change it.
		this.t = t;
		
		// Add template links
		this.addLink( new Link("GET", "contents", "/content/157/" + t.getId() + "/notificationTemplates"));
	}
	
   /**
     * Create the wrapper based on a template Id
     * @param templateId The template ID
     */
    public NotificationTemplateData(String templateId)
    {
        // Add template links
        this.addLink( new Link("GET", "contents", "/content/157/" + templateId + "/notificationTemplates"));          
                
    }
		
	// If the wrapped object is not null we'll get the wrapped object field
	// Otherwise we'll return null
	 
	public String getId(){
		// The id-only constructor leaves the wrapped object null, so these getters return null
		// while the links are still filled.
		if(t!=null) return t.getId();
		
		return null;
	}
			
	public String getName(){
		if(t!=null) return t.getName();
		
		return null;
	}
	
	public String getEncoding(){
		if(t!=null) return t.getEncoding();
		
		return null;
	}
	
	public String getVersion(){
		if(t!=null) return t.getVersion();
		
		return null;
	}
	
	public String getHtmlLetterheadId(){
		if(t!=null) return t.getHtmlLetterheadId();
		
		return null;
	}
	
	public String getTxtLetterheadId(){
		if(t!=null) return t.getTxtLetterheadId();
		
		return null;
	}
	
	public String getLocale(){
		if(t!=null && t.getLocale()!=null) return t.getLocale().toString();
		
		return null;
	}	
	
	public String getContent(){
		if(t==null) return null;
		else if(t.getContentStream()==null) return null;
		
		// Decodes with the stored encoding when one is set. An unknown encoding name falls back to
		// the platform default charset instead of failing.
		if(StringUtils.isNotBlank(t.getEncoding())){
			try{
				return new String(t.getContentStream(),t.getEncoding());
			}
			catch(UnsupportedEncodingException e){
				return new String(t.getContentStream());
			}
		}
		else return new String(t.getContentStream());
	}
	
	/**
	 * The letterhead names do not depend on the wrapped object, so they still work after the
	 * id-only constructor.
	 */
	public String getHtmlLetterheadName(){			
			return htmlLetterheadName;
	}
	
	public String getTxtLetterheadName(){		
			return txtLetterheadName;
	}
	
	// Provide appropriate setters for marshalling into the wrapped object
	
	public void setEncoding(String encoding){
		this.t.setEncoding(encoding);
	}
	
	public void setVersion(String version){
		this.t.setVersion(version);
	}
	
	public void setHtmlLetterheadId(String id){
		this.t.setHtmlLetterheadId(id);
	}	
	
	public void setTxtLetterheadId(String id){
		this.t.setTxtLetterheadId(id);
	}
	
	public void setLocale(String l){
		this.t.setLocale(LocaleUtil.getLocaleFromString(l));
	}	
	
	public void setId(String id){
		this.t.setId(id);
	}
	
	public NotificationTemplate toNotificationTemplate(){
		return this.t;
	}
	
	public void setContent(String content){
		// Encodes with the stored encoding, so set the encoding before the content if getContent
		// is to decode the same bytes. content must not be null.
		if(StringUtils.isNotEmpty(t.getEncoding())){
			try{
				this.t.setContentStream(content.getBytes(t.getEncoding()));
			}
			catch(UnsupportedEncodingException e){
				this.t.setContentStream(content.getBytes());
			}
		}
		else this.t.setContentStream(content.getBytes());
	}

	
	public void setName(String name){
		this.t.setName(name);
	}
	
	public void setHtmlLetterheadName(String htmlLetterheadName){			
		this.htmlLetterheadName = htmlLetterheadName;
	}
	
	public void setTxtLetterheadName(String txtLetterheadName){			
		this.txtLetterheadName = txtLetterheadName;
	}
	
    @XmlElement(name="link")
    public List<Link> getLinks()
    {
        return links;
    }

    /**
     * @param link the link to add
     */
    public void addLink(Link link)
    {
        if(links == null){
            links = new ArrayList<Link>();
        }
        
        links.add(link);
    }
}
