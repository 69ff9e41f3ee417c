/*
 * Exposes a Folder to XML binding under the root element folder by passing every property getter
 * and setter through to one wrapped Folder, and adds two navigation links built from its object
 * type and id. The wrapper keeps a reference, not a copy. Values set through it are therefore seen
 * by the Folder that toFolder returns and by any other holder of that same Folder.
 */
package com.ralnoro.svcs.web.data.folder;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.commons.Identifiable;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.folder.client.Folder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "folder")
public class FolderData implements Identifiable {

	/**
	 * Wrapped folder that every accessor reads and writes; a constructor sets it and nothing here
	 * replaces it.
	 */
	private Folder folder;

	/**
	 * JAXB needs a no-argument constructor. This one starts from an empty Folder so the setters
	 * have a target while a document is read.
	 */
	public FolderData() {
		this(new Folder());
	}

	public FolderData(Folder folder) {
		this.folder = folder;
	}

	public String getCreatedBy() {
		return folder.getCreatedBy();
	}

	public Date getCreationDate() {
		return folder.getCreationDate();
	}

	public String getDescription() {
		return folder.getDescription();
	}

	public String getId() {
		return folder.getId();
	}

	public long getInternalVersion() {
		return folder.getInternalVersion();
	}

	public String getModifiedBy() {
		return folder.getModifiedBy();
	}

	public Date getModifiedDate() {
		return folder.getModifiedDate();
	}

	public String getName() {
		return folder.getName();
	}

	public long getObjectType() {
		return folder.getObjectType();
	}

	public String getObjectTypeName() {
		return folder.getObjectTypeName();
	}

	public String getPath() {
		return folder.getPath();
	}

	/**
	 * Hash comes from the wrapped Folder rather than from this wrapper's identity.
	 */
	@Override
	public int hashCode() {
		return folder.hashCode();
	}

	public void setCreatedBy(String value) {
		folder.setCreatedBy(value);
	}

	public void setCreationDate(Date value) {
		folder.setCreationDate(value);
	}

	public void setDescription(String value) {
		folder.setDescription(value);
	}

	public void setId(String value) {
		folder.setId(value);
	}

	public void setInternalVersion(long value) {
		folder.setInternalVersion(value);
	}

	public void setModifiedBy(String value) {
		folder.setModifiedBy(value);
	}

	public void setModifiedDate(Date value) {
		folder.setModifiedDate(value);
	}

	public void setName(String value) {
		folder.setName(value);
	}

	public void setObjectType(long value) {
		folder.setObjectType(value);
	}

	public void setObjectTypeName(String value) {
		folder.setObjectTypeName(value);
	}

	public void setPath(String value) {
		folder.setPath(value);
	}

	/**
	 * Returns the very Folder instance held here, including every change made through the setters.
	 */
	public Folder toFolder() {
		return folder;
	}

	/**
	 * Builds a new two-entry list on each call. For object type 5, the self link is /content/5/
	 * followed by getIdForLink of the id. The nav link uses /navigation/5/ with the same id part.
	 */
	@XmlElement(name = "link")
	public List<Link> getLinks() {
		ArrayList<Link> links = new ArrayList<Link>(2);
		links.add(new Link("GET", "self", "/content/" + getObjectType() + "/"
				+ ContentRESTUtils.getIdForLink(getId())));
		links.add(new Link("GET", "nav", "/navigation/" + getObjectType() + "/"
				+ ContentRESTUtils.getIdForLink(getId())));
		return links;
	}
}
