package com.ralnoro.svcs.web.data.config;

import com.ralnoro.commons.rest.links.Link;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.springframework.web.util.UriUtils;

/**
 * Class contains application information
 */

@XmlRootElement(name = "application")
public class ApplicationData {

	/** Variable specifying the name of the application **/
	String name;
	/** Variable specifying the URI of the application **/
	String uri;
	/**
	 * List of settings associated with the application. See {@link #getSettings
	 * getSettings}
	 **/
	Properties settings = new Properties();

	/**
	 * No-argument constructor for JAXB. It leaves name and uri null and settings as an empty
	 * Properties.
	 */
	public ApplicationData(){	}
	
	
	public ApplicationData(String name){
		this.name=name;
	}

	/**
	 * Instantiates a new Java object that represents an Application
	 * 
	 * @param name
	 *            Application name
	 * @param settings
	 *            Application settings. See
	 *            {@link #getSettings getSettings}
	 */
	public ApplicationData(String name, Properties settings) {
		this.name = name;
		// The given Properties is kept by reference, so later changes by the caller show up in
		// getSettings. A null here makes getSettings return null.
		this.settings = settings;
	}

	/**
	 * Instantiates a new Java object that represents an Application
	 * 
	 * @param name
	 *            Application name
	 * @param settings
	 *            Application settings. See
	 *            {@link #getSettings getSettings}
	 * @param uri
	 *            Application URI
	 */
	public ApplicationData(String name, Properties settings, String uri) {
		this.name = name;
		this.settings = settings;
		this.uri = uri;
	}

	/**
	 * @return Returns the URI of the application
	 */
	@XmlElement
	public String getUri() {
		return uri;
	}

	/**
	 * @return Returns application name
	 */
	@XmlElement
	public String getName() {
		return name;
	}

	/**
	 * @return Returns the list of com.ralnoro.svcs.web.data.config.ApplicationSettings associated with the application
	 */
	@XmlElement(name = "setting")
	public List<ApplicationSetting> getSettings() {
		// This stays null when there are no settings, so JAXB writes no setting elements instead
		// of an empty list.
		List<ApplicationSetting> settingsList = null;
		if (null != settings && !settings.isEmpty()) {
			settingsList = new ArrayList<ApplicationSetting>();
			// propertyNames also walks any default Properties, and its order follows the hash
			// table, not insertion order.
			Enumeration<?> keys = settings.propertyNames();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String value = settings.getProperty(key);
				settingsList.add(new ApplicationSetting(key, value));
			}
		}
		return settingsList;
	}
	
	/**
     * @return Returns the list of com.ralnoro.commons.rest.links.Links associated with the application
     */
    @XmlElement(name="link")
	public List<Link> getLinks() throws UnsupportedEncodingException {
		List<Link> links = new ArrayList<Link>();
		// The name is encoded as one path segment, so a space or slash cannot change the link
		// path. For example, "my app" becomes "my%20app".
		String uriEncodedName = UriUtils.encodePathSegment(name, "UTF-8");
        links.add(new Link("", "self", "/applications/" + uriEncodedName));
		return links;
	}
}
