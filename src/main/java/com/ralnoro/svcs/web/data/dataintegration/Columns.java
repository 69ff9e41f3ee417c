package com.ralnoro.svcs.web.data.dataintegration;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The <code>Columns</code> class defines a collection of Column objects.
 * 
 *  
 */
@XmlRootElement(name = "columns")
public class Columns {

	/**
	 * Stored without copying. If the constructor or setter is given null, JAXB writes no column
	 * elements at all.
	 */
	Collection<ColumnData> columns;

	/**
	 * Default constructor.
	 */
	public Columns() {
		columns = new ArrayList<ColumnData>();
	}

	/**
	 * The constructor for the class.
	 * 
	 * @param columns
	 *            A Collection of ColumnData objects.
	 */
	public Columns(Collection<ColumnData> columns) {
		this.columns = columns;
	}

	/**
	 * Returns the Collection of Columns used by the class.
	 * 
	 * @return The Collection of Columns used by the class.
	 */
	@XmlElement(name = "column")
	public Collection<ColumnData> getColumns() {
		// Each entry is written as a repeated column element with no extra wrapper.
		return columns;
	}
	
	/**
	 * Sets the Collection of Columns used by the class.
	 * 
	 * @param columns
	 *            A Collection of ColumnData objects.
	 */
	public void setColumns (Collection<ColumnData> columns) {
		this.columns = columns;
	}
}
