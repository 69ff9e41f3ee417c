package com.ralnoro.svcs.web.data.servers;

import com.ralnoro.svcs.resource.platform.software.client.TCPIPConnection;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Represents a JAXB object for a TCPIPConnection object.
 *
 */
public class TCPIPConnectionData extends ConnectionData {

	/**
	 * Same instance as the one passed to the superclass, so both views write to one connection.
	 */
	TCPIPConnection connection;

	/**
	 * Construct a default TCPIPConnectionData object.
	 */
	public TCPIPConnectionData() {
		// A fresh connection keeps the field non-null for objects built without an argument.
		this(new TCPIPConnection());
	}
	/**
	 * Construct a TCPIPConnectionData object from a TCPIPConnection object.
	 * 
	 * @param connection The TCPIPConnection object from which this object is
	 * built.
	 */
	public TCPIPConnectionData(TCPIPConnection connection) {
		super(connection);
		this.connection = connection;
	}
	/**
	 * Gets the host name of the server that is associated with the TCP/IP
	 * connection.
	 * 
	 * @return host the host
	 */
	@XmlAttribute
	public String getHostname() {
		return connection.getHostname();
	}
	/**
	 * Gets the port number used by the server to listen for connections.
	 * 
	 * @return port the port
	 */
	@XmlAttribute
	public long getPort() {
		// The port is carried as a long. No range check is made in this class.
		return connection.getPort();
	}
	/**
	 * Gets the TCP/IP service name of the connection type.
	 * 
	 * @return service the service name
	 */
	@XmlAttribute
	public String getService() {
		return connection.getService();
	}
	/**
	 * Sets the host name of the server that is associated with the TCP/IP
	 * connection.
	 * 
	 * @param value the host name
	 */
	public void setHostname(String value) {
		connection.setHostname(value);
	}
	/**
	 * Sets the port number used by the server to listen for connections.
	 * 
	 * @param value the port number
	 */
	public void setPort(long value) {
		connection.setPort(value);
	}
	/**
	 * Sets the TCP/IP service name of the connection type.
	 * 
	 * @param value the TCP/IP service name
	 */
	public void setService(String value) {
		connection.setService(value);
	}


}
