package com.ralnoro.svcs.web.data.contentlogging;

import com.ralnoro.svcs.content.logging.client.ContentLog;

import java.util.Date;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Defines a view of the ContentLog object. 
 * 
 *  
 */

@XmlRootElement(name = "contentLogData")
public class ContentLogData {

	/**
	 * Written by getVersion; with no setter, this constant is always the version emitted, whatever
	 * the wrapped ContentLog holds.
	 */
	private static final String CONTENTLOG_DATA_VERSION = "1";
	/**
	 * Every accessor reads or writes through this object. The other constructor stores its
	 * argument as given, so a null there makes every accessor throw NullPointerException.
	 */
	ContentLog contentLog;

	public ContentLogData() {
		// JAXB needs a public no-argument constructor; the empty ContentLog gives the setters
		// something to write into while unmarshalling.
		contentLog = new ContentLog(); // required by
		// JAXB
	}

	/**
	 * Constructor.
	 * 
	 * @param contentLog
	 */
	public ContentLogData(ContentLog contentLog) {
		this.contentLog = contentLog;
	}

	/**
	 * @return
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#getApplication()
	 */
	@XmlAttribute
	public final String getApplication() {
		return contentLog.getApplication();
	}

	/**
	 * get the date of the content
	 * @return
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#getDate()
	 */
	@XmlAttribute
	public final Date getDate() {
		return contentLog.getDate();
	}

	/**
	 * get the description of the content
	 * @return
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#getDescription()
	 */
	public final String getDescription() {
		// Not annotated, so JAXB's default binding maps this getter and setter pair as a child
		// element, unlike the attributes around it.
		return contentLog.getDescription();
	}

	/**
	 * get the ID of the content
	 * @return
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#getId()
	 */
	@XmlAttribute
	public final String getId() {
		// The id is trimmed on the way out, so " a1 " is written as "a1" while the stored value
		// keeps its spaces. A null id throws NullPointerException here.
		return contentLog.getId()
			.trim();
	}

	/**
	 * get the locale of the content
	 * @return
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#getLocale()
	 */
	@XmlAttribute
	public final String getLocale() {
		return contentLog.getLocale();
	}

	/**
	 * get the name of the content
	 * @return
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#getName()
	 */
	@XmlAttribute
	public final String getName() {
		return contentLog.getName();
	}

	/**
	 * get the owner of the content
	 * @return
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#getOwner()
	 */
	@XmlAttribute
	public final String getOwner() {
		return contentLog.getOwner();
	}

	/**
	 * set the application of the content
	 * @param application
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#setApplication(java.lang.String)
	 */
	public final void setApplication(String application) {
		contentLog.setApplication(application);
	}

	/**
	 * set the date of the content
	 * @param date
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#setDate(java.util.Date)
	 */
	public final void setDate(Date date) {
		contentLog.setDate(date);
	}

	/**
	 * set the description of the content
	 * @param description
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#setDescription(java.lang.String)
	 */
	public final void setDescription(String description) {
		contentLog.setDescription(description);
	}

	/**
	 * set the ID of the content
	 * @param id
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#setId(java.lang.String)
	 */
	public final void setId(String id) {
		contentLog.setId(id);
	}

	/**
	 * set the locale of the content as a String.
	 * @param localeString
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#setLocale(java.lang.String)
	 */
	public final void setLocale(String localeString) {
		contentLog.setLocale(localeString);
	}

	/**
	 * set the name of the content
	 * @param name
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#setName(java.lang.String)
	 */
	public final void setName(String name) {
		contentLog.setName(name);
	}

	/**
	 * set the owner of the content
	 * @param owner
	 * @see com.ralnoro.svcs.content.logging.client.ContentLog#setOwner(java.lang.String)
	 */
	public final void setOwner(String owner) {
		contentLog.setOwner(owner);
	}

	@XmlAttribute
	/**
	 * get the version of the content log data
	 */
	public final String getVersion() {
		return CONTENTLOG_DATA_VERSION;
	}
}
