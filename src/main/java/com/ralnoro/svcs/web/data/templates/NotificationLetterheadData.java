package com.ralnoro.svcs.web.data.templates;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.framework.commons.util.LocaleUtil;
import com.ralnoro.svcs.template.client.NotificationLetterhead;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;

/**
 * This class represents a facade/adapter to SAS internal NotificationLetterhead object
 */
@XmlRootElement(name="letterhead")
public class NotificationLetterheadData
{

	/* Wrapped object */
    NotificationLetterhead l;
    
    private List<Link> links;

	/**
	 * Initialize the wrapped object
	 */
	public NotificationLetterheadData(){
		// Used by JAXB. No link is added, so getLinks returns null until addLink is called.
		this.l = new NotificationLetterhead();
	}
	
	/**
	 * Create the wrapper based on a NotificationLetterhead object
	 * @param n The NotificationLetterhead object
	 */
	public NotificationLetterheadData(NotificationLetterhead n){
		// n must not be null. The link keeps the id from construction time, and a later setId does
		// not change it.
		l = n;
		
		// Add letterhead links
		this.addLink( new Link("GET", "contents", "/content/158/" + l.getId() + "/notificationLetterheads"));
	}
	
	/**
	 * Create the wrapper based on a letterhead Id
	 * @param letterheadId The letterhead ID
	 */
	public NotificationLetterheadData(String letterheadId)
	{
	    // Add letterhead links
        this.addLink( new Link("GET", "contents", "/content/158/" + letterheadId + "/notificationLetterheads"));     
	     	    
	}

	// If the wrapped object is not null we'll get the wrapped object field
	// Otherwise we'll return null
	 
	public String getId(){
		// The id-only constructor leaves the wrapped object null, so these getters return null
		// while the links are still filled.
		if(l!=null) return l.getId();
		
		return null;
	}
			
	public String getName(){
		if(l!=null) return l.getName();
		
		return null;
	}
	
	public String getEncoding(){
		if(l!=null) return l.getEncoding();
		
		return null;
	}
	
	public String getVersion(){
		if(l!=null) return l.getVersion();
		
		return null;
	}
	
	public String getLocale(){
		// The locale is returned in Locale.toString form. For example, language en with country US
		// gives "en_US".
		if(l!=null && l.getLocale()!=null) return l.getLocale().toString();
		
		return null;
	}	
	
	public String getContent(){
		if(l==null) return null;
		else if(l.getContentStream()==null) return null;
		
		// Decodes with the stored encoding when one is set. An unknown encoding name falls back to
		// the platform default charset instead of failing.
		if(StringUtils.isNotBlank(l.getEncoding())){
			try{
				return new String(l.getContentStream(),l.getEncoding());
			}
			catch(UnsupportedEncodingException e){
				return new String(l.getContentStream());
			}
		}
		else return new String(l.getContentStream());
	}
	
	
	// Provide appropriate setters for marshalling into the wrapped object
	
	public void setId(String id){
		this.l.setId(id);
	}
			
	public void setEncoding(String encoding){
		this.l.setEncoding(encoding);
	}
	
	public void setVersion(String version){
		this.l.setVersion(version);
	}
		
	public void setLocale(String locale){
		this.l.setLocale(LocaleUtil.getLocaleFromString(locale));
	}	
	
	public NotificationLetterhead toNotificationLetterhead(){
		return this.l;
	}
	
	public void setContent(String content){
		// Encodes with the stored encoding, so set the encoding before the content if getContent
		// is to decode the same bytes. content must not be null.
		if(StringUtils.isNotEmpty(l.getEncoding())){
			try{
				this.l.setContentStream(content.getBytes(l.getEncoding()));
			}
			catch(UnsupportedEncodingException e){
				this.l.setContentStream(content.getBytes());
			}
		}
		else this.l.setContentStream(content.getBytes());
	}
	
	public void setName(String name){
		this.l.setName(name);
	}

    /**
     * @return the links
     */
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
