/*
 * Holds FileData items that JAXB writes as repeated "file" elements; it has no root annotation, so
 * it is marshalled only nested inside a containing type.
 */
package com.ralnoro.svcs.web.data.directory;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;

public class CollectionData {

	Collection<FileData> data;

	public CollectionData() {
		data = new ArrayList<FileData>();
	}

	public CollectionData(Collection<FileData> data) {
		this.data = data;
	}
	
	@XmlElement(name="file")
	public Collection<FileData> getData() {
		return data;
	}
}
