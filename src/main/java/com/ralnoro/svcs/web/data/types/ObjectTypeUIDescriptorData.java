/*
 * Builds the API view of an object type's UI descriptor. The id comes from the descriptor, the
 * name from the object type, and the links as given. The label is chosen from the descriptor's
 * localized names.
 */
package com.ralnoro.svcs.web.data.types;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.content.objecttype.client.ObjectType;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeUIDescriptor;

import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Representation of a ObjectTypeUIDescriptor object type object suitable for serializing using
 * JAXB and use in the API
 *
 */
@XmlRootElement(name="contentObjectType")
public class ObjectTypeUIDescriptorData {
	public static final String MEDIA_TYPE = "application/vnd.sas.content.object.type";
	public static final String MEDIA_TYPE_XML = "application/vnd.sas.content.object.type+xml";
	public static final String MEDIA_TYPE_JSON = "application/vnd.sas.content.object.type+json";
	/**
	 * Fallback locale, used when no locale is passed and when the requested locale has no entry.
	 */
	private static final Locale DEFAULT_LOCALE = Locale.US;
	
	@XmlAttribute
	public String id;
	@XmlAttribute
	public String name;
	@XmlAttribute
	public String label;// Possibly the localized label
	/**
	 * Stays 1, because no constructor sets it.
	 */
	@XmlAttribute
	public int version = 1;
	
	private List<Link> links;
	
	/**
	 * Keys are matched through Locale.toString, e.g. "en_US". For locale fr_FR with props holding
	 * only en_US, the fr_FR key is missing, so the en_US value is used. If that is also absent, or
	 * props is null, the label becomes the type name.
	 */
	public ObjectTypeUIDescriptorData(ObjectType objectType, ObjectTypeUIDescriptor ui, Locale locale, List<Link> links){
		this.id = Long.toString(ui.getId());
		this.name = objectType.getName();
		this.links = links;

		Properties props = ui.getLocalizedNames();

		if(props == null)
			this.label = this.name;
		else {
			Locale tmpLocale = locale;

			if (tmpLocale == null) {
				tmpLocale = DEFAULT_LOCALE;
			}

			if (props.containsKey(tmpLocale.toString())) {
				this.label = props.getProperty(tmpLocale.toString());
			} else {
				this.label = props.getProperty(DEFAULT_LOCALE.toString());
			}

			if (this.label == null)
				this.label = this.name;
		}

	}
	
	public ObjectTypeUIDescriptorData(ObjectType objectType, ObjectTypeUIDescriptor ui, List<Link> links){
		this(objectType, ui, null, links);
	}
	
	public ObjectTypeUIDescriptorData(){
		//needed by javax.xml.bind.annotation.XmlRootElement
	}

	@XmlElement(name="link")
	public List<Link> getLinks() {
		return links;
	}
}
