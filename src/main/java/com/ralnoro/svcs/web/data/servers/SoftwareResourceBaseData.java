package com.ralnoro.svcs.web.data.servers;

import com.ralnoro.commons.rest.util.Properties;
import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;
import com.ralnoro.svcs.web.data.content.ContentObjectAttrData;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents the JAXB object for a SoftwareResourceBase object .
 *
 */
@XmlRootElement(name="softwareresourcebase")
public class SoftwareResourceBaseData extends ContentObjectAttrData {

	/**
	 * The wrapped object. Every getter and setter reads or writes it directly, so changes made
	 * here show up in toSoftwareResourceBase() without a separate copy step.
	 */
	SoftwareResourceBase base;
	
	/**
	 * Construct a default SoftwareResourceBaseData object.
	 */
	public SoftwareResourceBaseData() {
		// Wrapping a fresh base keeps the field non-null, so an object built through this
		// constructor, such as by JAXB, can take setter calls at once.
		this(new SoftwareResourceBase());
	}
	/**
	 * Construct a SoftwareResourceBaseData object from a SoftwareResourceBase
	 * object.
	 * 
	 * @param base The SoftwareResourceBase object from which this object is
	 * built.
	 */
	public SoftwareResourceBaseData(SoftwareResourceBase base) {
		// The same instance goes to the superclass and to this field, so both views read and write
		// one object.
		super(base);
		this.base = base;
	}
	/**
	 * Gets the class identifier of the software referenced by this software resource base.
	 * 
	 * @return the class identifier of the software referenced by this software resource base
	 */
	@XmlAttribute
	public String getClassIdentifier() {
		return base.getClassIdentifier();
	}
	/**
	 * Sets the class identifier of the software referenced by this software resource base.
	 * 
	 * @param classidentifier class identifier of the software referenced by this software resource base
	 */
	public void setClassIdentifier(String classidentifier) {
		base.setClassIdentifier(classidentifier);
	}
	/**
	 * Gets the product's vendor identifier.
	 * 
	 * @return the product's vendor identifier
	 */
	@XmlAttribute
	public String getProductId() {
		return base.getProductId();
	}
	/**
	 * Sets the product's vendor identifier.
	 * 
	 * @param productId the product's vendor identifier
	 */
	public void setProductId(String productId) {
		base.setProductId(productId);
	}
	/**
	 * Gets the name value identifier for the product.
	 * 
	 * @return the product name
	 */
	@XmlAttribute
	public String getProductName() {
		return base.getProductName();
	}
	/**
	 * Sets the product's name.
	 * 
	 * @param productName product's name
	 */
	public void setProductName(String productName) {
		base.setProductName(productName);
	}
	/**
	 * Gets the software version of the registered software.
	 * 
	 * @return the software version of the registered software
	 */
	@XmlAttribute
	public String getSoftwareVersion() {
		return base.getSoftwareVersion();
	}
	/**
	 * Sets the software version of the registered software.
	 * 
	 * @param softwareVersion impl version of the registered software
	 */
	public void setSoftwareVersion(String softwareVersion) {
		base.setSoftwareVersion(softwareVersion);
	}
	/**
	 * Gets the spec vendor of the registered software.
	 * 
	 * @return the vendor of the software version of the registered software
	 */
	@XmlAttribute
	public String getSpecVendor() {
		return base.getSpecVendor();
	}
	/**
	 * Sets the spec vendor of the registered software.
	 * 
	 * @param specVendor the vendor of the software version of the registered software
	 */
	public void setSpecVendor(String specVendor) {
		base.setSpecVendor(specVendor);
	}
	/**
	 * Gets the spec version of the registered software.
	 * 
	 * @return spec version the version of the software of the registered software
	 */
	@XmlAttribute
	public String getSpecVersion() {
		return base.getSpecVersion();
	}
	/**
	 * Sets the spec version of the registered software.
	 * 
	 * @param specVersion the version of the registered software
	 */
	public void setSpecVersion(String specVersion) {
		base.setSpecVersion(specVersion);
	}
	/**
	 * Gets the vendor of the registered software.
	 * 
	 * @return String the vendor of the registered software
	 */
	@XmlAttribute
	public String getVendor() {
		return base.getVendor();
	}
	/**
	 * Sets the vendor of the registered software.
	 * 
	 * @param vendor the vendor of the registered software
	 */
	public void setVendor(String vendor) {
		base.setVendor(vendor);
	}
	/**
	 * Gets the vendor's ID of the registered software.
	 * 
	 * @return String the vendor's ID of the registered software
	 */
	@XmlAttribute
	public String getVendorId() {
		return base.getVendorId();
	}
	/**
	 * Sets the vendor's ID of the registered software.
	 * 
	 * @param vendorId the vendor's ID of the registered software
	 */
	public void setVendorId(String vendorId) {
		base.setVendorId(vendorId);
	}
	/**
	 * Gets the major version of the registered software.
	 * 
	 * @return String major version of the registered software
	 */
	@XmlAttribute
	public String getVersionMajor() {
		return base.getVersionMajor();
	}
	/**
	 * Sets the major version of the registered software.
	 * 
	 * @param versionMajor the major version of the registered software
	 */
	public void setVersionMajor(String versionMajor) {
		base.setVersionMajor(versionMajor);
	}
	/**
	 * Gets the minor version of the registered software.
	 * 
	 * @return String minor version of the registered software
	 */
	@XmlAttribute
	public String getVersionMinor() {
		return base.getVersionMinor();
	}
	/**
	 * Sets the minor version of the registered software.
	 * 
	 * @param versionMinor the minor version of the registered software
	 */
	public void setVersionMinor(String versionMinor) {
		base.setVersionMinor(versionMinor);
	}
	/**
	 * Gets the software resource base properties.
	 * 
	 * @return properties, or null if the base has none
	 */
	@XmlElement
	public Properties getBaseConfiguration() {
		// A missing property set is returned as null rather than as an empty list, so an absent
		// element and an empty one stay distinct on output.
		java.util.Properties properties = base.getProperties();
                if (properties == null) {
                    return null;
                }
		ArrayList<Properties.Property> propertyList = new ArrayList<Properties.Property>();
		// java.util.Properties is a Hashtable, so the order of the resulting list is not fixed.
		// Keys and values are cast to String, so every entry must be a String pair.
		for (Iterator<java.util.Map.Entry<Object,Object>> i = 
			properties.entrySet().iterator(); i.hasNext(); ) {
			java.util.Map.Entry<Object,Object> nextEntry = i.next();
			propertyList.add(new Properties.Property(
				(String)nextEntry.getKey(), (String)nextEntry.getValue()));
		}
		return new Properties(propertyList);
	}
	/**
	 * Sets the software resource base properties.
	 * 
	 * 
	 * @param properties properties
	 */
	public void setBaseConfiguration(Properties properties) {
		// The whole property set is replaced, not merged, and properties must not be null. An
		// empty list gives an empty set, not null, so a null set read out and written back comes
		// back empty. Duplicate names keep the last value, and the underlying Hashtable rejects a
		// null name or value.
		java.util.Properties prop = new java.util.Properties();
		for (Iterator<Properties.Property> i = 
		        properties.getProperties().iterator(); i.hasNext(); ) {
			Properties.Property nextProperty = i.next();
			prop.setProperty(nextProperty.getName(), nextProperty.getValue());
		}
		base.setProperties(prop);
	}
	/**
	 * Gets the 'public' system configuration of the software resource.
	 * 
	 * @return public system configuration
	 */
	@XmlElement
	public Properties getPublicConfiguration() {
		// Same conversion as getBaseConfiguration: null stays null, entries must be String pairs,
		// and order is not fixed.
		java.util.Properties properties = 
		    base.getPublicConfiguration();
                if (properties == null) {
                    return null;
                }
		ArrayList<Properties.Property> propertyList = new ArrayList<Properties.Property>();
		for (Iterator<java.util.Map.Entry<Object,Object>> i = 
			properties.entrySet().iterator(); i.hasNext(); ) {
			java.util.Map.Entry<Object,Object> nextEntry = i.next();
			propertyList.add(new Properties.Property(
				(String)nextEntry.getKey(), (String)nextEntry.getValue()));
		}
		return new Properties(propertyList);
	}
	/**
	 * Sets the 'public' system configuration of the software resource.
	 * 
	 * @param properties public system configuration
	 */
	public void setPublicConfiguration(Properties properties) {
		// Replaces the public configuration wholesale. The same rules apply as in
		// setBaseConfiguration.
		java.util.Properties prop = new java.util.Properties();
		for (Iterator<Properties.Property> i = 
		        properties.getProperties().iterator(); i.hasNext(); ) {
			Properties.Property nextProperty = i.next();
			prop.setProperty(nextProperty.getName(), nextProperty.getValue());
		}
		base.setPublicConfiguration(prop);
	}
	/**
	 * Gets the 'private' system configuration of the software resource.
	 * 
	 * @return private system configuration
	 */
	@XmlElement
	public Properties getPrivateConfiguration() {
		// Same conversion as getBaseConfiguration, applied to the private configuration.
		java.util.Properties properties = 
		    base.getPrivateConfiguration();
                if (properties == null) {
                    return null;
                }
		ArrayList<Properties.Property> propertyList = new ArrayList<Properties.Property>();
		for (Iterator<java.util.Map.Entry<Object,Object>> i = 
			properties.entrySet().iterator(); i.hasNext(); ) {
			java.util.Map.Entry<Object,Object> nextEntry = i.next();
			propertyList.add(new Properties.Property(
				(String)nextEntry.getKey(), (String)nextEntry.getValue()));
		}
		return new Properties(propertyList);
	}
	/**
	 * Sets the 'private' system configuration of the software resource.
	 * 
	 * @param properties private system configuration
	 */
	public void setPrivateConfiguration(Properties properties) {
		// Replaces the private configuration wholesale. The same rules apply as in
		// setBaseConfiguration.
		java.util.Properties prop = new java.util.Properties();
		for (Iterator<Properties.Property> i = 
			properties.getProperties().iterator(); i.hasNext(); ) {
			Properties.Property nextProperty = i.next();
			prop.setProperty(nextProperty.getName(), nextProperty.getValue());
		}
		base.setPrivateConfiguration(prop);
	}
	/**
	 * Gets the SoftwareResourceBase object associated with this
	 * SoftwareResourceBaseData object.
	 * 
	 * @return the associated SoftwareResourceBase object
	 */
	public SoftwareResourceBase toSoftwareResourceBase() {
		// Returns the wrapped instance itself, carrying every change made through the setters.
		return base;
	}
}
