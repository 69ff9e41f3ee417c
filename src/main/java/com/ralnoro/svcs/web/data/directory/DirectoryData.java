package com.ralnoro.svcs.web.data.directory;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.commons.rest.links.Links;
import com.ralnoro.svcs.common.client.Reference;
import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Directory;
import com.ralnoro.svcs.resource.platform.serverdata.client.LogicalServer;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerComponent;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerContext;
import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;
import com.ralnoro.svcs.web.data.content.ContentObjectAttrData;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The <code>DirectoryData</code> class defines a publicly accessible view of 
 * the <code>Directory</code>.
 * 
 */

@XmlRootElement(name = "directory")
public class DirectoryData extends ContentObjectAttrData {

	private static final String DIRECTORY_DATA_VERSION = "1";

	/**
	 * Same instance passed to the base class; all accessors and links read through it.
	 */
	private Directory directory;

	/**
	 * The default constructor using an empty Directory.
	 */
	public DirectoryData() {
		this(new Directory()); // required by JAXB
	}

	/**
	 * The construtor for the class.
	 * 
	 * @param directory The Directory object used by this class.
	 */
	public DirectoryData(Directory directory) {
		super(directory);
		this.directory = directory;
	}

	
	/**
	 * @return
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.Directory#getProperties()
	 */
	public Properties getProperties() {
		return directory.getProperties();
	}
	
	/**
	 * @param properties
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.Directory#setProperties(java.util.Properties)
	 */
	public void setProperties(Properties properties) {
		directory.setProperties(properties);
	}

	
	/**
	 * @return
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.Directory#getDirectoryPath()
	 */
	public String getDirectoryPath() {
		return directory.getDirectoryPath();
	}

	/**
	 * @param directoryPath
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.Directory#setDirectoryPath(java.lang.String)
	 */
	public void setDirectoryPath(String directoryPath) {
		directory.setDirectoryPath(directoryPath);
	}


	/**
	 * @return
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.Directory#isRelative()
	 */
	@XmlAttribute
	public boolean isRelative() {
		return directory.isRelative();
	}


	/**
	 * @param isRelative
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.Directory#setRelative(boolean)
	 */
	public void setRelative(boolean isRelative) {
		directory.setRelative(isRelative);
	}

	
	
	@XmlAttribute
	/**
	 * get the version of the directory
	 */
	public String getVersion() {
		// Fixed value with no setter, so every marshalled directory carries it.
		return DIRECTORY_DATA_VERSION;
	}
	
	/**
	 * Get the list of links for the object
	 * @return the list of links
	 */
	@XmlElement(name = "links")
	public Links getLinks() {
		final List<Link> result = new ArrayList<Link>();
		
		// With a null directory this returns an empty Links rather than throwing.
		if (directory!=null){
			Link selfLink = new Link("GET", "self", "/content/"
				+ "directories" + "/"
				+ ContentRESTUtils.getIdForLink(directory.getId()));
			result.add(selfLink);
			
			//parent
			Reference<Directory> parentRef = directory.getParent();
			// An up link is added only when the parent reference exists and has a resolved target.
			if (parentRef!=null && parentRef.getTarget()!=null){
				Link lsLink = new Link("GET", "up", "/content/"
						+ "directories" + "/"
						+ ContentRESTUtils.getIdForLink(parentRef.getTarget().getId())
						);
				result.add(lsLink);
			}
			
			ReferenceList<SoftwareResourceBase> serverRef = directory.getServerData();
			if (serverRef !=null && serverRef.getTargetList() != null) {
				// One host link per attached server resource, in list order.
				for (SoftwareResourceBase nextResource : serverRef.getTargetList()) {
					// content type id of the hosting server resource
					long type = -1;
					// The checks are not exclusive: a later match overwrites an earlier one, so
					// ServerComponent wins over LogicalServer, which wins over ServerContext. A
					// resource matching none keeps -1, giving a path such as "/content/-1/abc".
					if (nextResource instanceof ServerContext) {
						type = 42L;
					}
					if (nextResource instanceof LogicalServer) {
						type = 94L;
					}
					if (nextResource instanceof ServerComponent) {
						type = 93L;
					}
					Link serverLink = new Link("GET", "host", "/content/"
							+ type + "/" + ContentRESTUtils.getIdForLink(nextResource.getId()));
					result.add(serverLink);
				}
			}
		}
			// Always returns a Links object, never null.
			return new Links(result);
		}
}
