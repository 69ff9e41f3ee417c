package com.ralnoro.svcs.web.data.authorization;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The roles and privileges assigned to a user; in JSON each carries its kind as
 * {@code "type": "role"} or {@code "type": "privilege"}.
 */
@XmlRootElement(name = "authorities")
public class Authorities {

	/**
	 * When reading, the JSON "type" property and the XML element name pick the subclass. A new
	 * AuthorityData subclass needs an entry in both annotations before it can be read back.
	 */
	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
	@JsonSubTypes({ @JsonSubTypes.Type(value = RoleData.class, name = "role"),
			@JsonSubTypes.Type(value = PrivilegeData.class, name = "privilege") })
	@XmlElements({ @XmlElement(name = "role", type = RoleData.class),
			@XmlElement(name = "privilege", type = PrivilegeData.class) })
	public List<AuthorityData> authorities = new ArrayList<>();

	public Authorities() {
	}

	public Authorities(List<AuthorityData> authorities) {
		this.authorities = authorities;
	}
}
