package com.ralnoro.svcs.web.data.servers;

import com.ralnoro.svcs.resource.platform.software.client.COMConnection;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Class for COM connection information.
 * The only information in the class is the hostname - this is
 * a wrapper class for the COMConnection in order to provide JAXB
 * marshalling for a contract specific custom extensions
 */
public class COMConnectionData extends ConnectionData {

	/**
	 * The same object handed to the base class, kept under its concrete type so the hostname can
	 * be read without a cast.
	 */
	COMConnection connection;

	/**
	 * Default constructor for Jersey
	 */
	public COMConnectionData() {
		this(new COMConnection());
	}
	
	/**
	 * Constructor for contract
	 * @param connection
	 */
	public COMConnectionData(COMConnection connection) {
		super(connection);
		this.connection = connection;
	}

    @XmlAttribute
	public String getHostname() {
		return this.connection.getHostname();
	}
	
	/**
	 * Paired with the getter so the hostname attribute can be written back when unmarshalling; it
	 * goes straight into the wrapped connection.
	 */
	public void setHostname(String value) {
		this.connection.setHostname(value);
	}

}
