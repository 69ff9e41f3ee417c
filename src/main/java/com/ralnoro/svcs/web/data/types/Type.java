package com.ralnoro.svcs.web.data.types;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * A type by its numeric id and its name
 */
public class Type {
	/**
	 * Both are written as attributes; id stays 0 when absent.
	 */
	private long id;
	private String name;

	public Type() {
		//needed by JAXB
	}

	public Type(long id, String name) {
		this.id = id;
		this.name = name;
	}

	@XmlAttribute
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@XmlAttribute
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
