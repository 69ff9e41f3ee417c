package com.ralnoro.svcs.web.data.dataintegration;

import com.ralnoro.svcs.content.platform.di.client.Column;
import com.ralnoro.svcs.web.data.content.ContentObjectData;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides a view of a Column object.
 *  
 */

@XmlRootElement(name = "column")
public class ColumnData extends ContentObjectData {

	/**
	 * The same Column is also handed to the base class; this typed reference reaches the
	 * Column-specific getters, and both see any change to that one instance.
	 */
	Column column;

	/**
	 * The default constructor using an empty Column.
	 */
	public ColumnData() {
		// JAXB needs a public no-argument constructor; going through this(...) keeps the base
		// class and this field on the same new Column.
		this(new Column()); // required by JAXB
	}

	/**
	 * The constructor for the class. 
	 * 
	 * @param column The Column object used by this class.
	 */
	public ColumnData(Column column) {
		// The base constructor runs before this.column is assigned, so nothing reached from it may
		// rely on the getters below.
		super(column);
		this.column = column;
	}

	/**
	 * get the begin position of the column
	 * @return
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getBeginPosition()
	 */
	@XmlElement
	public int getBeginPosition() {
		// The int, double and boolean getters return primitives that can never be null, so their
		// elements are always written, even for the empty Column built by the no-argument
		// constructor.
		return column.getBeginPosition();
	}

	/**
	 * get the column length
	 * @return
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getColumnLength()
	 */
	@XmlElement	
	public int getColumnLength() {
		return column.getColumnLength();
	}

	/**
	 * get the column name
	 * @return
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getColumnName()
	 */
	@XmlElement	
	public String getColumnName() {
		return column.getColumnName();
	}

	/**
	 * get the column type
	 * @return
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getColumnType()
	 */
	@XmlElement	
	public int getColumnType() {
		return column.getColumnType();
	}

	/**
	 * get the end position of the column.
	 * @return
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getEndPosition()
	 */
	@XmlElement	
	public int getEndPosition() {
		return column.getEndPosition();
	}

	/**
	 * get the SAS attribute
	 * @return
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getSasAttribute()
	 */
	@XmlElement	
	public String getSasAttribute() {
		return column.getSasAttribute();
	}

	/**
	 * get the SAS column length
	 * @return
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getSasColumnLength()
	 */
	@XmlElement	
	public int getSasColumnLength() {
		return column.getSasColumnLength();
	}

	/**
	 * get the SAS column name
	 * @return
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getSasColumnName()
	 */
	@XmlElement	
	public String getSasColumnName() {
		return column.getSasColumnName();
	}

	/**
	 * get the SAS column type
	 * @return
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getSasColumnType()
	 */
	@XmlElement	
	public String getSasColumnType() {
		return column.getSasColumnType();
	}

	/**
	 * get the extended column type
	 * @return
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getSasExtendedColumnType()
	 */
	@XmlElement	
	public String getSasExtendedColumnType() {
		return column.getSasExtendedColumnType();
	}

	/**
	 * get the extended length
	 * @return the extended length
	 */
	@XmlElement	
	public double getSasExtendedLength() {
		return column.getSasExtendedLength();
	}

	/**
	 * get the format
	 * @return the format
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getSasFormat()
	 */
	@XmlElement	
	public String getSasFormat() {
		return column.getSasFormat();
	}

	/**
	 * get the informat
	 * @return the informat
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getSasInformat()
	 */
	@XmlElement	
	public String getSasInformat() {
		return column.getSasInformat();
	}

	/**
	 * get the precision
	 * @return the precision
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getSasPrecision()
	 */
	
	@XmlElement	
	public double getSasPrecision() {
		return column.getSasPrecision();
	}

	/**
	 * get the scale
	 * @return the scale
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getSasScale()
	 */
	
	@XmlElement	
	public double getSasScale() {
		return column.getSasScale();
	}

	/**
	 * get the sort order
	 * @return the sort order
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getSortOrder()
	 */
	
	@XmlElement	
	public String getSortOrder() {
		return column.getSortOrder();
	}

	/**
	 * get the summary role
	 * @return the summary role
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#getSummaryRole()
	 */
	
	@XmlElement	
	public String getSummaryRole() {
		return column.getSummaryRole();
	}

	/**
	 * get if the discrete role is set
	 * @return true if the discrete role is set
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#isDiscrete()
	 */
	
	@XmlElement	
	public boolean isDiscrete() {
		return column.isDiscrete();
	}

	/**
	 * get if the nullable is set
	 * @return true if the nullable is set
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#isNullable()
	 */
	
	@XmlElement	
	public boolean isNullable() {
		return column.isNullable();
	}

	/**
	 * get if the unique is set
	 * @return true if the unique is set
	 * @see com.ralnoro.svcs.content.platform.di.client.Column#isUnique()
	 */
	
	@XmlElement	
	public boolean isUnique() {
		return column.isUnique();
	}

}
