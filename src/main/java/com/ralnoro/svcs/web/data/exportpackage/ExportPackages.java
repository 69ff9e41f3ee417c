package com.ralnoro.svcs.web.data.exportpackage;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The <code>ExportPackages</code> class defines a collection of ExportPackageData
 * objects.
 */
@XmlRootElement(name = "exportPackages")
public class ExportPackages {

	/**
	 * The second constructor keeps the caller's collection, not a copy. Each entry is written as
	 * an exportPackage element.
	 */
	Collection<ExportPackageData> exportPackages;

	/**
	 * Default constructor.
	 */
	public ExportPackages() {
		exportPackages = new ArrayList<ExportPackageData>();
	}

	/**
	 * The constructor for the class.
	 *
	 * @param exportPackages A Collection of ExportPackageData objects.
	 */
	public ExportPackages(Collection<ExportPackageData> exportPackages) {
		this.exportPackages = exportPackages;
	}

	@XmlElement(name = "exportPackage")
	public Collection<ExportPackageData> getExportPackages() {
		return exportPackages;
	}
}
