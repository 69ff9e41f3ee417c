/*
 * Exposes a platform Connection as a JAXB-marshalled resource, where every getter and setter reads
 * or writes straight through to the wrapped Connection. The base configuration is converted
 * between java.util.Properties on the connection and the REST Properties list type, in both
 * directions. XmlSeeAlso lets JAXB recognise the TCP/IP, SAS client and COM subclasses when a
 * ConnectionData reference is marshalled.
 */
package com.ralnoro.svcs.web.data.servers;

import com.ralnoro.commons.rest.util.Properties;
import com.ralnoro.svcs.resource.platform.software.client.Connection;
import com.ralnoro.svcs.web.data.content.ContentObjectAttrData;

import java.util.ArrayList;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;

@XmlSeeAlso({TCPIPConnectionData.class, SASClientConnectionData.class, COMConnectionData.class})
public class ConnectionData extends ContentObjectAttrData {
	// Reported by getVersion as the version attribute; it is an instance field, not a constant.
	protected String CONNECTION_DATA_VERSION = "1"; 

	// All accessors delegate to this object; the COM and SAS subclasses keep their own typed
	// reference to the same instance they pass to this constructor.
	Connection connection;
	
	public ConnectionData() {
		this (new Connection());
	}
	
	public ConnectionData(Connection connectionInp) {
		super(connectionInp);
		this.connection = connectionInp;
	}
	
	@XmlAttribute
	public String getApplicationProtocol() {
		return connection.getApplicationProtocol();
	}
	
	@XmlAttribute
	public String getAuthenticationDomain() {
		return connection.getAuthenticationDomain();
	}
	
	@XmlAttribute
	public String getAuthenticationType() {
		return connection.getAuthenticationType();
	}
	
	@XmlAttribute
	public String getCommunicationProtocol() {
		return connection.getCommunicationProtocol();
	}
	
	@XmlAttribute
	public String getEncryptionAlgorithm() {
		return connection.getEncryptionAlgorithm();
	}
	
	@XmlAttribute
	public String getEncryptionLevel() {
		return connection.getEncryptionLevel();
	}
	
	@XmlElement
	public Properties getBaseConfiguration() {
		Properties result = null;
		
		// Each key and value is cast to String, so the connection's properties must hold only
		// strings; an empty set still yields a Properties wrapper with an empty list rather than
		// null.
		java.util.Properties connectionProperties = connection.getProperties();
		ArrayList<Properties.Property> propertyList = new ArrayList<Properties.Property>();
		
		for (Map.Entry<Object, Object> nextEntry : connectionProperties.entrySet()) {
			Properties.Property nextProperty = new Properties.Property((String)nextEntry.getKey(), (String)nextEntry.getValue());
			propertyList.add(nextProperty);
		}
		
		result = new Properties(propertyList);
		
		return result;
	}
	
	public void setApplicationProtocol(String value) {
		this.connection.setApplicationProtocol(value);
	}
	
	public void setAuthenticationDomain(String value) {
		this.connection.setAuthenticationDomain(value);
	}
	
	public void setAuthenticationType(String value) {
		this.connection.setAuthenticationType(value);
	}
	
	public void setCommunicationProtocol(String value) {
		this.connection.setCommunicationProtocol(value);
	}
	
	public void setEncryptionAlgorithm(String value) {
		this.connection.setEncryptionAlgorithm(value);
	}
	
	public void setEncryptionLevel(String value) {
		this.connection.setEncryptionLevel(value);
	}
	
	public void setBaseConfiguration(Properties properties) {
		if (properties == null) {
			return;
		}
		
		// A fresh set replaces the connection's properties entirely rather than merging into them;
		// a null argument returns early and leaves them unchanged. If two entries share a name the
		// later one wins, e.g. a=1 then a=2 stores a=2.
		java.util.Properties connectionProperties = new java.util.Properties();
		
		for (Properties.Property nextProperty : properties.getProperties()) {
			connectionProperties.setProperty(
					nextProperty.getName(), nextProperty.getValue());
		}
		this.connection.setProperties(connectionProperties);
	}

    @XmlAttribute
	public String getVersion() {
		return CONNECTION_DATA_VERSION;
	}


}
