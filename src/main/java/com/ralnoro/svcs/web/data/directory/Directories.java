package com.ralnoro.svcs.web.data.directory;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The <code>Directories</code> class defines a collection of DirectoryData 
 * objects.
 * 
 */
@XmlRootElement(name = "directories")
public class Directories {
	
	/**
	 * Stored as given, not copied. Each entry is written as a repeated directory element with no
	 * wrapper.
	 */
	Collection<DirectoryData> directories;

	/**
	 * Default constructor.
	 */
	public Directories() {
		directories = new ArrayList<DirectoryData>();
	}

	/**
	 * The constructor for the class.
	 * 
	 * @param directories
	 *            A Collection of DirectoryData objects.
	 */
	public Directories(Collection<DirectoryData> directories) {
		this.directories = directories;
	}

	/**
	 * Returns the Collection of Directories used by the class.
	 * 
	 * @return The Collection of Directories used by the class.
	 */
	@XmlElement(name = "directory")
	public Collection<DirectoryData> getDirectories() {
		return directories;
	}
}
