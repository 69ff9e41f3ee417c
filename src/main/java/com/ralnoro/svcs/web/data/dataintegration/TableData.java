package com.ralnoro.svcs.web.data.dataintegration;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.commons.rest.util.Properties;
import com.ralnoro.svcs.common.client.ChildReferenceList;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.platform.di.client.Column;
import com.ralnoro.svcs.content.platform.di.client.Table;
import com.ralnoro.svcs.web.data.content.ContentNodeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The <code>TableData</code> class defines a publicly accessible view of the
 * <code>Table</code> class. used by JAXB
 * 
 */
@XmlRootElement(name = "table")
public class TableData extends ContentNodeData {

	Table table;

	/**
	 * The default constructor using an empty Table.
	 */
	public TableData() {
		this(new Table()); // required by JAXB
	}

	/**
	 * The constructor for the class.
	 * @param table The Table object used by this class.
	 */
	public TableData(Table table) {
		super(table);
		this.table = table;
	}

	/**
	 * return the columns for the table
	 * @return
	 */
	@XmlElement(name = "columns")
	public Columns getColumns() {
		// Returning null when the columns are not populated makes JAXB omit the columns element,
		// so a table whose columns were not loaded differs from a loaded table with none, which
		// yields an empty columns element.
		ChildReferenceList<Column> columns = table.getColumns();

			//Checking to make sure that the Columns exist
		if (!columns.isPopulated()){
			return null;
		}
			//Creating array list to return
			ArrayList<ColumnData> columnDatas = new ArrayList<ColumnData>();
			if (columns.getTargetList() != null) {
				for (Column column : (ArrayList<Column>) columns.getTargetList()) {
					// Each ColumnData wraps the table's own Column object rather than a copy.
					columnDatas.add(new ColumnData(column));
				}
			}
			return new Columns(columnDatas);
		}

	/**
	 * get the DBMS type
	 * @return
	 * @see com.ralnoro.svcs.content.platform.di.client.Table#getDbmsType()
	 */
		
		@XmlElement
		public String getDbmsType() {
			return table.getDbmsType();
		}

	/**
	 * get extended attributes
	 * @return
	 * @see com.ralnoro.svcs.content.platform.di.client.Table#getExtendedAttributes()
	 */
		
		@XmlElement
		public Properties getExtendedAttributes() {
			// Without extended attributes this returns null and the element is omitted.
			if (table.getExtendedAttributes() != null) {
				List<Properties.Property> propertyList = new ArrayList<Properties.Property>();
				for (Map.Entry<Object, Object> nextEntry : table
						.getExtendedAttributes().entrySet()) {
					// Keys and values must be Strings; any other type throws ClassCastException.
					// Entries keep the map's iteration order.
					propertyList.add(new Properties.Property((String) nextEntry.getKey(),
							(String) nextEntry.getValue()));
				}

				return new Properties(propertyList);
			} else {
				return null;
			}
		}

		/**
		 * get the member type
		 * @return
		 * @see com.ralnoro.svcs.content.platform.di.client.Table#getMemberType()
		 */
		
		@XmlElement
		public String getMemberType() {
			return table.getMemberType();
		}

		/**
		 * get the notes
		 * @return the notes
		 */
		@XmlElement
		public List<String> getNotes() {
			return table.getNotes();
		}

		/**
		 * get the number of rows
		 * @return the number of rows
		 */
		
		@XmlElement
		public double getNumRows() {
			return table.getNumRows();
		}

		/**
		 * get the sas table name
		 * @return the sas table name
		 */
		
		@XmlElement
		public String getSasTableName() {
			return table.getSasTableName();
		}

		/**
		 * get the table name
		 * @return the table name
		 * @see com.ralnoro.svcs.content.platform.di.client.Table#getTableName()
		 */
		
		@XmlElement
		public String getTableName() {
			return table.getTableName();
		}

		/**
		 * get if case sensitive
		 * @return true if case sensitive
		 */
		
		@XmlElement
		public boolean isCaseSensitiveNames() {
			return table.isCaseSensitiveNames();
		}

		/**
		 * get if compressed
		 * @return true if compressed
		 */
		
		@XmlElement
		public boolean isCompressed() {
			return table.isCompressed();
		}

		/**
		 * get if a dbms view
		 * @return true if a dbms view
		 */
		
		@XmlElement
		public boolean isDBMSView() {
			return table.isDBMSView();
		}

		/**
		 * get if encrypted
		 * @return true if encrypted
		 */
		
		@XmlElement
		public boolean isEncrypted() {
			return table.isEncrypted();
		}

		/**
		 * get if special characters are in the name
		 * @return true if special characters are in the name
		 */
		
		@XmlElement
		public boolean isSpecialCharacterNames() {
			return table.isSpecialCharacterNames();
		}

		/**
		 * get a list of links off of this table
		 * @return a list of links
		 */
		
		@XmlElement(name = "link")
		public List<Link> getLinks() {
			// All three links use the id from getIdForLink; for "abc" they are
			// "/content/32/abc/library", "/content/32/abc/columns" and
			// "/content/tables/abc/library".
			List<Link> links = new ArrayList<Link>(2);
			links.add(new Link("GET", "get-library", "/content/"
					+ "32" + "/"
					+ ContentRESTUtils.getIdForLink(getId()) + "/"
					+ "library"));
			links.add(new Link("GET", "get-columns", "/content/"
					+ "32" + "/"
					+ ContentRESTUtils.getIdForLink(getId()) + "/"
					+ "columns"));
			links.add(new Link("GET", "library", "/content/"
					+ "tables" + "/"
					+ ContentRESTUtils.getIdForLink(getId()) + "/"
					+ "library"));
			return links;
		}
		
		/**
		 * Get the table object
		 * @return The table object
		 */
		public Table toTable () {
			// Returns the wrapped instance itself, so changes made through it show in this view.
			return table;
		}
		
}
