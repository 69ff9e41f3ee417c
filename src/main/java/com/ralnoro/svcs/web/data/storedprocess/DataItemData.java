/*
 * Flattens a stored-process data item of any kind into one bean that holds the fields of every
 * kind, for XML binding. The DataItem constructor copies the common fields, then the fields of
 * whichever subclass the item is. It records that subclass in the type field and, for a data
 * table, adds a link to its template table. Fields that belong to other kinds keep their Java
 * defaults (null or false). When a list of these beans is written back, StoredProcessData reads
 * the type to choose which DataItem class to build, so a bean made with the no-argument
 * constructor needs its type set.
 */
package com.ralnoro.svcs.web.data.storedprocess;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.content.platform.di.client.Table;
import com.ralnoro.svcs.content.storedprocess.client.DataItem;
import com.ralnoro.svcs.content.storedprocess.client.DataTable;
import com.ralnoro.svcs.content.storedprocess.client.GenericStream;
import com.ralnoro.svcs.content.storedprocess.client.XMLStream;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class DataItemData
{
	/**
	 * Leaves every field at its default, including a null type, for the XML binder to fill through
	 * the setters.
	 */
	public DataItemData ()	{
	}
	public DataItemData(DataItem di)
	{
		_isSource = di.isSource();
		_label = di.getLabel() ;
		_description = di.getDescription() ;
		
		// The XMLStream test sits inside this branch, so an XML stream gets the generic stream
		// fields as well as its own, and its type ends as XMLStream rather than GenericStream.
		if (di instanceof  GenericStream)
		{
    		_fileref = ((GenericStream)di).getFileref();
    		_rewindingAllowed = ((GenericStream)di).isRewindingAllowed();
    		_expectedContentType = ((GenericStream)di).getExpectedContentType();
    		if (di instanceof XMLStream)
    		{
    			_schemaAvailable = ((XMLStream)di).isSchemaAvailable(); 
    			_schemaURI = ((XMLStream)di).getSchemaURI(); 
    			_referenceNameSpace = ((XMLStream)di).getReferenceNameSpace();
    			_referenceName = ((XMLStream)di).getReferenceName(); 
    			_referenceTypeForSchemaElement = ((XMLStream)di).isReferenceTypeForSchemaElement();
    			_schemaEmbeddedInWSDL = ((XMLStream)di).isSchemaEmbeddedInWSDL();
    			_type = DIDType.XMLStream;
    		}
    		else
    		{
    			_type = DIDType.GenericStream;
    		}
		}
		else if (di instanceof DataTable)
		{
			_parameterName = ((DataTable)di).getParameterName();
		Table table = ((DataTable)di).getTemplateTable();
			// Without a template table no link list is set, so links stays null rather than empty.
			if (table != null)
			{
				ArrayList<Link> linkList = new ArrayList<Link>(1);
				// The link's target is the URI that Util computes for the template table, and it
				// is the only reference to that table kept here.
				Link templateTableLink = new Link("GET", "table", Util.getUriForContentComponent(table));
				linkList.add(templateTableLink);
				setLinks(linkList);

			}
			_type = DIDType.DataTable;
		}
	}
	
	// Kind of data item this object was built from
	private DIDType 	_type;
	public DIDType getType() { return _type; }
	public void setType(DIDType type) { _type = type; }

	// common to all data items	
	private boolean _isSource;
	private String _label;
	private String _description;
	
	public boolean isSource() { return _isSource; }
	 public void setSource(boolean source) { this._isSource = source; }
	
	public String getLabel() { return _label; }
	 public void setLabel(String label) { this._label = label; }

	public String getDescription() { return _description; }
	 public void setDescription(String description) { this._description = description; }

	 
	// Generic stream
	private String	_fileref;
	private boolean _rewindingAllowed;
	private String _expectedContentType;

	public String getFileref() { return _fileref; }
	 public void setFileref(String fileref) { this._fileref = fileref; }

	public boolean isRewindingAllowed() { return _rewindingAllowed; }
	public void setRewindingAllowed(boolean rewindingAllowed) { this._rewindingAllowed = rewindingAllowed; }

	public String getExpectedContentType() { return _expectedContentType; }
	public void setExpectedContentType(String expectedContentType) { this._expectedContentType = expectedContentType; }
	
	/**
	 * Filled only for XML streams; for generic streams and tables these stay null or false.
	 */
	private boolean _schemaAvailable;
	private String _schemaURI;
	private String _referenceNameSpace;
	private String _referenceName;
	private boolean _referenceTypeForSchemaElement;
	private boolean _schemaEmbeddedInWSDL;
	
	
	public boolean isSchemaAvailable() { return _schemaAvailable; }
	 public void setSchemaAvailable(boolean schemaIsAvailable) { this._schemaAvailable = schemaIsAvailable; }

	public String getSchemaURI() { return _schemaURI; }
	 public void setSchemaURI(String schemaURI) { this._schemaURI = schemaURI; }

	public String getReferenceNameSpace() { return _referenceNameSpace; }
	 public void setReferenceNameSpace(String referenceNameSpace) { this._referenceNameSpace = referenceNameSpace; }

	public String getReferenceName() { return _referenceName; }
	 public void setReferenceName(String referenceName) { this._referenceName = referenceName; }

	public boolean isReferenceTypeForSchemaElement() { return _referenceTypeForSchemaElement; }
	 public void setReferenceTypeForSchemaElement(boolean referenceTypeIsForSchemaElement) { this._referenceTypeForSchemaElement = referenceTypeIsForSchemaElement; }

	public boolean isSchemaEmbeddedInWSDL() { return _schemaEmbeddedInWSDL; }
	 public void setSchemaEmbeddedInWSDL(boolean schemaIsToBeEmbeddedInWSDL) { this._schemaEmbeddedInWSDL = schemaIsToBeEmbeddedInWSDL; }

	 // DataTable
	private String _parameterName;
	public String getParameterName() { return _parameterName; }
	public void setParameterName(String parameterName) { this._parameterName = parameterName; }

	
/**
 * For data tables, holds the template table link; it is set by the constructor or by the XML
 * binder.
 */
private List<Link> _links;

@XmlElementWrapper(name = "links")
@XmlElement(name = "link")
	public List<Link> getLinks()
	{
		return _links;
	}
	public void setLinks(List<Link> links)
	{
		this._links = links;
	}
	
	/**
	 * The constant names match the DataItem classes, and StoredProcessData switches on them when
	 * it rebuilds items.
	 */
	public static enum DIDType 	{
		GenericStream, XMLStream, DataTable
	};
	 
}
