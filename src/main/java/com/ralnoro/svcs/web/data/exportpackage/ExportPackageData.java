package com.ralnoro.svcs.web.data.exportpackage;

import com.ralnoro.svcs.content.transport.client.ExportPackage;
import com.ralnoro.svcs.web.data.content.ContentNodeData;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The <code>ExportPackageData</code> class defines a publicly accessible view of the
 * <code>ExportPackage</code> class. used by JAXB
 */
@XmlRootElement(name = "exportPackage")
public class ExportPackageData extends ContentNodeData {

	/**
	 * The default constructor using an empty ExportPackage.
	 */
	public ExportPackageData() {
		// Starts from an empty ExportPackage so a request body can be read into it.
		this(new ExportPackage()); // required by JAXB
	}

	/**
	 * The constructor for the class.
	 * @param exportPackage The ExportPackage object used by this class.
	 */
	public ExportPackageData(ExportPackage exportPackage) {
		// All state is held by ContentNodeData; this class adds only the exportPackage root
		// element name.
		super(exportPackage);
	}
}
