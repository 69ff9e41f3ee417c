/*
 * Holds the fields that roles and privileges share and that both subclasses inherit.
 */
package com.ralnoro.svcs.web.data.authorization;

import com.ralnoro.commons.rest.links.Link;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * What roles and privileges share: the name, display name, description and links.
 */
public class AuthorityData {

	public String name;

	public AuthorizationLabels displayName;

	public AuthorizationLabels description;

	/**
	 * Each link is written as its own link element; both constructors leave the list null.
	 */
	@XmlElement(name = "link")
	public List<Link> links;

	public AuthorityData() {
	}

	public AuthorityData(String name, AuthorizationLabels displayName, AuthorizationLabels description) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
	}
}
