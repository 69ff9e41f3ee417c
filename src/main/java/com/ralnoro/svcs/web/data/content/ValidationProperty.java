package com.ralnoro.svcs.web.data.content;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * A named and typed property of a validation request; the value is kept as a String
 */
@JsonDeserialize(using = ValidationPropertyDeserializer.class)
public class ValidationProperty {
	/**
	 * JSON is read through ValidationPropertyDeserializer, and XML through the attributes below.
	 */
	private String name;
	/**
	 * The value stays text whatever its type; the type tells how to read it.
	 */
	private String value;
	private ValidationPropertyType type;

	public ValidationProperty() {
		//needed by JAXB
	}

	public ValidationProperty(String name, String value, ValidationPropertyType type) {
		this.name = name;
		this.value = value;
		this.type = type;
	}

	@XmlAttribute
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@XmlAttribute
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@XmlAttribute
	public ValidationPropertyType getType() {
		return type;
	}

	public void setType(ValidationPropertyType type) {
		this.type = type;
	}
}
