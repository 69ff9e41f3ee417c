/*
 * Builds a "representation" element for a set of FileData items: fixed name and accept attributes,
 * the items nested under "collection" through CollectionData, and links grouped under a "links"
 * wrapper.
 */
package com.ralnoro.svcs.web.data.directory;

import com.ralnoro.commons.rest.links.Link;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "representation")
public class FileCollectionData {

	String name = "files";
	String accept = "application/xml application/json";
	CollectionData files;
	List<Link> links;
	
	public FileCollectionData() {
		files = new CollectionData();
	}
	
	public FileCollectionData(Collection<FileData> files) {
		this.files = new CollectionData(files);
	}

	@XmlAttribute
	public String getName() {
		return name;
	}
	
	@XmlAttribute
	public String getAccept() {
		return accept;
	}
	
	@XmlElement(name="collection")
	public CollectionData getFiles() {
		return files;
	}
	
	@XmlElementWrapper(name = "links")
	@XmlElement(name = "link")
	public List<Link> getLinks() {
		return links;
	}
	
	/**
	 * The list is created on the first call, so getLinks returns null until a link is added; each
	 * call appends, and duplicates are kept.
	 */
	public void addLink(Link newLink) {
		if (links == null) {
			links = new ArrayList<Link>();
		}
		links.add(newLink);
	}
}
