package com.ralnoro.svcs.web.data.servers;

import com.ralnoro.svcs.resource.platform.software.client.SASClientConnection;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Connection information specific to a SAS client connection.
 * Adds the remote host address, remote port and name to the base connection information
 * The SASClientConnectionData class is a wrapper for the SASClientConnection information
 * in order to allow marshalling from client to server using contracts
 */
public class SASClientConnectionData extends ConnectionData {

	/**
	 * Contract object encapsulated by this class - allows referencing of properties and methods
	 */
	SASClientConnection connection;

	/**
	 * Default constructor for Jersey
	 */
	public SASClientConnectionData() {
		this(new SASClientConnection());
	}
	
	/**
	 * Constructor for contract
	 * @param connection
	 */
	public SASClientConnectionData(SASClientConnection connection) {
		// The base class holds this same object, so the inherited setters and the ones below all
		// write to one contract connection.
		super(connection);
		this.connection = connection;
	}

    @XmlAttribute
	public long getPort() {
		return connection.getPort();
	}
	
    @XmlAttribute
	public String getRemoteAddress() {
		return connection.getRemoteAddress();
	}
	
    @XmlAttribute
	public String getServerShortName() {
		return connection.getServerShortName();
	}
	
    @XmlAttribute
	public String getService() {
		return connection.getService();
	}
	
	/**
	 * The setters let these attributes be filled when unmarshalling. Each writes straight into the
	 * wrapped connection, so values persist in the contract object passed in.
	 */
	public void setPort(long value) {
		this.connection.setPort(value);
	}
	
	public void setRemoteAddress(String value) {
		this.connection.setRemoteAddress(value);
	}
	
	public void setServerShortName(String value) {
		this.connection.setServerShortName(value);
	}
	
	public void setService(String value) {
		this.connection.setService(value);
	}
	
}
