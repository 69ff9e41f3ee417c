package com.ralnoro.svcs.web.data.directory;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The <code>Files</code> class defines a collection of File objects.
 * 
 *
 */
@XmlRootElement(name = "files")
public class Files {

	/**
	 * Stored as given, not copied. Although the field is named fileCollection, entries are written
	 * as repeated file elements under files.
	 */
	Collection<FileData> fileCollection;

	/**
	 * The default constructor.
	 */
	public Files() {
		fileCollection = new ArrayList<FileData>();
	}

	/**
	 * The constructor for the class.
	 * 
	 * @param files A Collection of FileData objects.
	 */
	public Files(Collection<FileData> files) {
		this.fileCollection = files;
	}

	/**
	 * Returns the Collection of FileData objects used by the class.
	 * 
	 * @return The Collection of FileData objects used by the class.
	 */
	@XmlElement(name = "file")
	public Collection<FileData> getFiles() {
		return fileCollection;
	}
}
