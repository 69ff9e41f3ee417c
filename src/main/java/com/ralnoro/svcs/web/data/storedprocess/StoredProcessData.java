package com.ralnoro.svcs.web.data.storedprocess;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.content.storedprocess.client.DataItem;
import com.ralnoro.svcs.content.storedprocess.client.DataTable;
import com.ralnoro.svcs.content.storedprocess.client.GenericStream;
import com.ralnoro.svcs.content.storedprocess.client.OutputParameter;
import com.ralnoro.svcs.content.storedprocess.client.StoredProcess;
import com.ralnoro.svcs.content.storedprocess.client.XMLStream;
import com.ralnoro.svcs.content.storedprocesscommon.client.SimpleReferenceList;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Directory;
import com.ralnoro.svcs.resource.platform.serverdata.client.LogicalServer;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerContext;
import com.ralnoro.svcs.web.data.content.ContentNodeData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "storedProcess")
public class StoredProcessData extends ContentNodeData
{
/**
 * Shared with the superclass through super(storedProcess), so every accessor works on this one
 * object.
 */
private StoredProcess _storedProcess = null;
private List<Link> _links;

/**
 * Exposed in place of StoredProcess.Version. getVersion and setVersion map between the two.
 */
public enum StoredProcessVersion {V1, V2};
	
	 /**
	   * Construct a default StoredProcessData object.
	   */
	  public StoredProcessData()
	  {
	    // No links are built for a default object, so getLinks returns null until setLinks is
	    // called.
	    this(new StoredProcess(), false);
	  }

  
	public StoredProcessData(StoredProcess storedProcess, boolean createLinks)
	{
		super(storedProcess);
		_storedProcess = storedProcess;
		
		// With createLinks false, _links stays null. With true it is a list, which is empty when
		// no target resolves.
		if (createLinks)
		{
			ArrayList<Link>linkList = new ArrayList<Link>();
			// Only source code kept in the file system gets a repository link. In that case the
			// repository reference must be non-null, and its target must be a Directory or null.
			if (storedProcess.getSourceCodeLocation() == StoredProcess.SourceCodeLocation.FILE_SYSTEM)
			{
				Directory directory = (Directory)storedProcess.getSourceCodeRepository().getTarget();
				if (directory != null)
				{
					Link scrLink = new Link("GET", "sourceCodeRepository", Util.getUriForContentComponent(directory));
					linkList.add(scrLink);
				}
			}
			// V1 links to the logical server. Any other version, null included, takes the server
			// context branch, so that reference must be present.
			if (storedProcess.getVersion() == StoredProcess.Version.V1)
			{
				LogicalServer logicalServer = (LogicalServer)storedProcess.getLogicalServer().getTarget();
				if (logicalServer != null)
				{
					Link lsLink = new Link("GET", "logicalServer", Util.getUriForContentComponent(logicalServer));
					linkList.add(lsLink);
				}
			}
			else
			{
				ServerContext serverContext = (ServerContext)storedProcess.getServerContext().getTarget();
				if (serverContext != null)
				{
					Link lsLink = new Link("GET", "serverContext", Util.getUriForContentComponent(serverContext));
					linkList.add(lsLink);
				}
			}
			setLinks(linkList);
		}
	}

	
	public StoredProcessVersion getVersion()
	{
		// Returns null when the stored process has no version.
		StoredProcessVersion retVersion = null;
		StoredProcess.Version spVersion = _storedProcess.getVersion();
		if (spVersion != null)
		{
			switch (spVersion)
			{
			case V1:
				retVersion = StoredProcessVersion.V1;
				break;
			case V2:
				retVersion = StoredProcessVersion.V2;
				break;				
			}
		}
		return retVersion;
	}
	public void setVersion(StoredProcessVersion version)
	{
		StoredProcess.Version spVersion = null;
		// version must not be null, since a switch cannot take it.
		switch (version)
		{
		case V1:
			spVersion = StoredProcess.Version.V1;
			break;
		case V2:
			spVersion = StoredProcess.Version.V2;
			break;				
		}
		_storedProcess.setVersion(spVersion);
	}
		

		/**
		 * Indicates whether the stored process is hidden from end users
		 *	with access to the folder that contains the stored process. 
		 */
	 public boolean isHiddenFromUser()
	 {
		 return _storedProcess.isHiddenFromUser();
		}
		/**
		 * Sets a value that indicates whether the stored process is hidden from end users
		 *	with access to the folder that contains the stored process.   
		 *
		 * @param hideFromUser	The flag value.  
		 */
	 public void setHiddenFromUser(boolean hideFromUser)
	 {
		 _storedProcess.setHiddenFromUser(hideFromUser);
	 }

		/**
		 * Indicates whether the stored process can be included in a package. 
		 */
	 public boolean isPackageCapable()
	 {
		 return _storedProcess.isPackageCapable();
	 }
	 
		/**
		 * Sets a value that indicates whether the stored process can be included in a package. 
		 *
		 * @param isPackageCapable	The flag value.  
		 */
	 public void setPackageCapable(boolean isPackageCapable)
	 {
		 _storedProcess.setPackageCapable(isPackageCapable);
	 }

		/**
		 * Indicates whether the stored process is capable of streaming the output content. 

		 */
	 public boolean isStreamingCapable()
	 {
		 return _storedProcess.isStreamingCapable();
	 }
		/**
		 * Sets a value that indicates whether the stored process is capable of streaming the output content. 
		 *
		 * @param isStreamingCapable	The flag value.  
		 */
	 public void setStreamingCapable(boolean isStreamingCapable)
	 {
		 _storedProcess.setStreamingCapable(isStreamingCapable);
	 }

	
		/**
		 * Indicates the type of logical server that is associated with this stored process. 
		 */
	 public StoredProcess.LogicalServerType getLogicalServerType()
	 {
		 return _storedProcess.getLogicalServerType();
	 }
	/**
	 * Sets a value that indicates the type of logical server that is associated with this stored process. 
	 *
	 * @param logicalServerType   The type of logical server that is associated with this stored process. 

	 */
	 public void setLogicalServerType(StoredProcess.LogicalServerType logicalServerType)
	 {
		 _storedProcess.setLogicalServerType(logicalServerType);
	 }

		/**
		 * Indicates the location of the source code for this stored process. 
		 */
	 public StoredProcess.SourceCodeLocation getSourceCodeLocation()
	 {
		 return _storedProcess.getSourceCodeLocation();
	 }
	/**
	 * Sets a value that indicates the  location of the source code for this stored process. 
	 *
	 * @param sourceCodeLocation   The location of the source code for this stored process. 

	 */
	 public void setSourceCodeLocation(StoredProcess.SourceCodeLocation sourceCodeLocation)
	 {
		 _storedProcess.setSourceCodeLocation(sourceCodeLocation);
	 }
	
	/**
	 * Gets the file name used to store the source code for the stored process.
	 *
	 * @return String       The name of the file used to store the  source code for this stored process.
	 */
	public String getSourceFileName()
	{
		// The source file name reference must exist, and its target must be a String or null.
		return (String)_storedProcess.getSourceFileName().getTarget();
		
	}
	/**
	 * Sets a value that indicates the name of the file used to store the  source code for this stored process.
	 *
	 * @param fileName   The name of the file used to store the  source code for this stored process.  

	 */
	public void setSourceFileName(String fileName)
	{
		 // Writes into the existing reference, which must not be null.
		 _storedProcess.getSourceFileName().setTarget(fileName);
	}
			
	@XmlElementWrapper(name = "outputParameters")
	@XmlElement(name = "outputParameter")
	public List<OutputParameterData>getOutputParameters()
	{
		ArrayList<OutputParameterData> opdList = new ArrayList<OutputParameterData>();
		SimpleReferenceList<OutputParameter> opRefList = _storedProcess.getOutputParameters();
		// The target collection must be an ArrayList or null. A null collection gives an empty
		// list.
		ArrayList<OutputParameter> opList = (ArrayList<OutputParameter>)opRefList.getTargetCollection();
		
		if (opList != null)
		{
			for (OutputParameter op : opList)
			{
				OutputParameterData opd = new OutputParameterData(op);
				opdList.add(opd);
			}
		}
		return opdList;
		
	}

	public void setOutputParameters(List<OutputParameterData> outputParameters)
	{
		SimpleReferenceList<OutputParameter> opRefList = _storedProcess.getOutputParameters();
		// Builds new OutputParameter objects rather than reusing the wrapped ones, then replaces
		// the whole list. A null argument leaves an empty list.
		ArrayList<OutputParameter> opList = new ArrayList<OutputParameter>();
		if (outputParameters != null)
		{
			for (OutputParameterData opd : outputParameters)
			{
				OutputParameter op = new OutputParameter();
				op.setName(opd.getName());
				op.setLabel(opd.getLabel());
				op.setDescription(opd.getDescription());
				OutputParameter.Type targetType = null;
				// Each item must carry a type, since a switch cannot take null. The mapping
				// matches OutputParameterData.setType.
				switch (opd.getType())
				{
				case DATE:
					targetType = OutputParameter.Type.DATE;
					break;
				case DOUBLE:
					targetType = OutputParameter.Type.DOUBLE;
					break;
				case INTEGER:
					targetType = OutputParameter.Type.INTEGER;
					break;
				case STRING:
					targetType = OutputParameter.Type.STRING;
					break;
				case TIME:
					targetType = OutputParameter.Type.TIME;
					break;
				case TIMESTAMP:
					targetType = OutputParameter.Type.TIMESTAMP;
					break;
				}
				op.setType(targetType);
				opList.add(op);
			}
		}
		opRefList.setTargetCollection(opList);
		
	}
	
	@XmlElementWrapper(name = "dataItems")
	@XmlElement(name = "dataItem")
	public List<DataItemData>getDataItems()
	{
		ArrayList<DataItemData> didList = new ArrayList<DataItemData>();
		SimpleReferenceList<DataItem> diRefList = _storedProcess.getDataItems();
		// The target collection must be an ArrayList or null. A null collection gives an empty
		// list.
		ArrayList<DataItem> diList = (ArrayList<DataItem>)diRefList.getTargetCollection();
		
		if (diList != null)
		{
			for (DataItem di : diList)
			{
				DataItemData did = new DataItemData(di);
				didList.add(did);
			}
		}
		return didList;
		
	}

	/**
	 * dataItems must not be null. Items are rebuilt from their type alone, so links are not
	 * carried back.
	 */
	public void setDataItems(List<DataItemData> dataItems)
	{
		SimpleReferenceList<DataItem> diRefList = _storedProcess.getDataItems();
		ArrayList<DataItem> diList = new ArrayList<DataItem>();
		for (DataItemData did : dataItems)
		{
			DataItem di = null;
			// Each item's type must be set. The default case skips any constant that has no case
			// here.
			switch (did.getType())
			{
			case DataTable:
				di = new DataTable();
				break;
			case GenericStream:
				di = new GenericStream();
				break;
			case XMLStream:
				di = new XMLStream();
				break;
			default:
				continue;
			}
			di.setSource(did.isSource());
			di.setLabel(did.getLabel());
			di.setDescription(did.getDescription());
			if (di instanceof DataTable)
			{
				((DataTable)di).setParameterName(did.getParameterName());
			}
			else
			{
				// An XMLStream gets its schema fields here and then the generic stream fields
				// below, matching the DataItemData constructor.
				if (di instanceof XMLStream)
				{
					((XMLStream)di).setReferenceName(did.getReferenceName());
					((XMLStream)di).setReferenceNameSpace(did.getReferenceNameSpace());
					((XMLStream)di).setReferenceTypeForSchemaElement(did.isReferenceTypeForSchemaElement());
					((XMLStream)di).setSchemaAvailable(did.isSchemaAvailable());
					((XMLStream)di).setSchemaEmbeddedInWSDL(did.isSchemaEmbeddedInWSDL());
					((XMLStream)di).setSchemaURI(did.getSchemaURI());
				}			
				((GenericStream)di).setRewindingAllowed(did.isRewindingAllowed());
				((GenericStream)di).setExpectedContentType(did.getExpectedContentType());
				((GenericStream)di).setFileref(did.getFileref());
			}
			diList.add(di);
		}
		// Replaces the whole item list rather than merging into it.
		diRefList.setTargetCollection(diList);
	}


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
}
