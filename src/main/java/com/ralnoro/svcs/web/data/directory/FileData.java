package com.ralnoro.svcs.web.data.directory;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.commons.rest.links.Links;
import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Directory;
import com.ralnoro.svcs.resource.platform.resourcebase.client.File;
import com.ralnoro.svcs.web.data.content.ContentObjectAttrData;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The <code>FileData</code> class defines a publicly accessible view of 
 * the <code>File</code>.
 * 
 */

@XmlRootElement(name = "file")
public class FileData extends ContentObjectAttrData {

	private static final String FILE_DATA_VERSION = "1";
	
	/**
	 * Same instance passed to the base class; all accessors and links read through it.
	 */
	private File file;
	
	/**
	 * The default constructor using an empty File.
	 */
	public FileData() {
		// JAXB needs a public no-argument constructor; the empty File gives the setters a target.
		this(new File()); // required by JAXB
	}

	/**
	 * The constructor for the class.
	 * 
	 * @param file The File object used by the class.
	 */
	public FileData(File file) {
		super(file);
		this.file = file;
	}

	/**
	 * 
	 * @return
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.File#getProperties()
	 */
	public Properties getProperties() {
		return file.getProperties();
	}

	/**
	 * 
	 * @param properties
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.File#setProperties(java.util.Properties)
	 */
	public void setProperties(Properties properties) {
		file.setProperties(properties);
	}
	
	/**
	 * 
	 * @return
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.File#getFileExtension()
	 */
	@XmlAttribute
	public String getFileExtension() {
		// When an attribute getter returns null, JAXB leaves that attribute out.
		return file.getFileExtension();
	}

	
	/**
	 * 
	 * @param fileExtension
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.File#setFileExtension(java.lang.String)
	 */
	public void setFileExtension(String fileExtension) {
		file.setFileExtension(fileExtension);
	}

	
	/**
	 * 
	 * @return
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.File#getFileName()
	 */
	@XmlAttribute
	public String getFileName() {
		return file.getFileName();
	}

	
	/**
	 * 
	 * @param fileName
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.File#setFileName(java.lang.String)
	 */
	public void setFileName(String fileName) {
		file.setFileName(fileName);
	}

	
	/**
	 * 
	 * @return
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.File#isRelativeName()
	 */
	@XmlAttribute
	public boolean isRelativeName() {
		// A primitive, so this attribute is always written.
		return file.isRelativeName();
	}

	
	/**
	 * 
	 * @param isRelativeName
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.File#setRelativeName(boolean)
	 */
	public void setRelativeName(boolean isRelativeName) {
		file.setRelativeName(isRelativeName);
	}


	/**
	 * 
	 * @return
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.File#getTextRole()
	 */
	@XmlAttribute
	public String getTextRole() {
		return file.getTextRole();
	}

	
	/**
	 * 
	 * @param textRole
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.File#setTextRole(java.lang.String)
	 */
	public void setTextRole(String textRole) {
		file.setTextRole(textRole);
	}


	/**
	 * 
	 * @return
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.File#getTextType()
	 */
	@XmlAttribute
	public String getTextType() {
		return file.getTextType();
	}

	
	/**
	 * 
	 * @param textType
	 * @see com.ralnoro.svcs.resource.platform.resourcebase.client.File#setTextType(java.lang.String)
	 */
	public void setTextType(String textType) {
		file.setTextType(textType);
	}

	
	/**
	 * get the version of the file.
	 * @return the version of the file.
	 */
	@XmlAttribute
	public String getVersion() {
		// Fixed value with no setter, independent of the wrapped File.
		return FILE_DATA_VERSION;
	}
	

	/**
	 * Get the list of links for the object
	 * @return the list of links
	 */
	@XmlElement(name = "links")
	public Links getLinks() {
		final List<Link> result = new ArrayList<Link>();
		// With a null file the result is an empty Links, not an exception.
		if (file!=null){
			
			//include self link
			result.add( new Link("GET", "self", "/content/"
						+ "files" + "/"
						+ ContentRESTUtils.getIdForLink( file.getId() )
					)
				);
		    
			//include up links
			ReferenceList<Directory> directoryRef = file.getDirectories();
			// One up link per containing directory, in target list order. A file in directories
			// "d1" and "d2" gets a self link plus "/content/directories/d1" and
			// "/content/directories/d2", if getIdForLink leaves those ids unchanged.
			if (directoryRef !=null && directoryRef.getTargetList() != null) {
				for (Directory nextDirectory : directoryRef.getTargetList()) {
					Link dLink = new Link("GET", "up", "/content/directories/"
							+ ContentRESTUtils.getIdForLink(nextDirectory.getId())
							);
					result.add(dLink);
				}
			}
		}
		// Always a Links object, never null.
		return new Links(result);
	}
	
}
