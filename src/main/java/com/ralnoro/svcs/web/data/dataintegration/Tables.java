package com.ralnoro.svcs.web.data.dataintegration;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The <code>Tables</code> class defines a collection of TableData objects.
 * 
 */
@XmlRootElement(name = "tables")
public class Tables {

	/**
	 * Stored as given, not copied; JAXB writes each entry as a repeated table element with no
	 * wrapper.
	 */
	Collection<TableData> tables;

	/**
	 * Default constructor.
	 */
	public Tables() {
		tables = new ArrayList<TableData>();
	}

	/**
	 * The constructor for the class.
	 * 
	 * @param tables
	 *            A Collection of TableData objects.
	 */
	public Tables(Collection<TableData> tables) {
		this.tables = tables;
	}

	/**
	 * Returns the collection of TableData.
	 * 
	 * @return The collection of TableData
	 */
	@XmlElement(name = "table")
	public Collection<TableData> getTables() {
		return tables;
	}

}
