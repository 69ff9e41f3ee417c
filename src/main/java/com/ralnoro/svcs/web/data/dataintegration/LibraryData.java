package com.ralnoro.svcs.web.data.dataintegration;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.platform.di.client.Library;
import com.ralnoro.svcs.web.data.content.ContentNodeData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The <code>LibraryData</code> class defines a publicly accessible view of the
 * <code>Library</code>.
 * 
 * 
 */
@XmlRootElement(name = "library")
public class LibraryData extends ContentNodeData {

	/**
	 * Same instance that was passed to the base class; toLibrary hands this object back, not a
	 * copy.
	 */
	Library library;

	/**
	 * The default constructor using an empty Library.
	 */
	public LibraryData() {
		// JAXB needs a public no-argument constructor.
		this(new Library()); // required by JAXB
	}

	/**
	 * The construtor for the class.
	 * 
	 * @param library
	 *            The Library object used by this class.
	 */
	public LibraryData(Library library) {
		super(library);
		this.library = library;
	}

	/**
	 * Get the list of directories.
	 * 
	 * @return the list of directories
	 */
	@XmlElement
	public List<String> getDirectories() {
		return library.getDirectories();
	}

	/**
	 * Get the engine.
	 * 
	 * @return the engine
	 */
	@XmlElement
	public String getEngine() {
		return library.getEngine();
	}

	/**
	 * Get the libref.
	 * 
	 * @return the libref
	 */
	@XmlElement
	public String getLibref() {
		return library.getLibref();
	}

	/**
	 * Get the name of the schema.
	 * 
	 * @return the name of the schema
	 */
	@XmlElement
	public String getSchemaName() {
		return library.getSchemaName();
	}

	/**
	 * Check if DBMSLIBNAME is set.
	 * 
	 * @return true if DBMSLIBNAME is set
	 */
	@XmlElement
	public boolean isDbmsLibName() {
		return library.isDbmsLibName();
	}

	/**
	 * Check if PREASSIGNED is set.
	 * 
	 * @return true if PREASSIGNED is set
	 */
	@XmlElement
	public boolean isPreassigned() {
		return library.isPreassigned();
	}

	/**
	 * get a List of links for this library
	 * 
	 * @return a List of links
	 */
	@XmlElement(name = "link")
	public List<Link> getLinks() {
		// A fresh list is built on every call, so links added to the returned list are not kept.
		List<Link> links = new ArrayList<Link>(1);
		// The path uses the fixed segment "31" and the id as rewritten by
		// ContentRESTUtils.getIdForLink; if that gives "abc", the href is
		// "/content/31/abc/tables".
		links.add(new Link("GET", "get-tables", "/content/"
				+ "31"
				+ "/"
				+ ContentRESTUtils.getIdForLink(getId())
				+ "/"
				+ "tables"));
		return links;
	}

	/**
	 * Get the library object
	 * 
	 * @return The library object
	 */
	public Library toLibrary() {
		return library;
	}

}
