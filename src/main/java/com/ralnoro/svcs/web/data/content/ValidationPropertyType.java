package com.ralnoro.svcs.web.data.content;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * The type of the value of a validation property
 */
@XmlEnum
public enum ValidationPropertyType {
	/**
	 * The XML forms are the lower-case names.
	 */
	@XmlEnumValue("string") STRING,
	@XmlEnumValue("integer") INTEGER,
	@XmlEnumValue("decimal") DECIMAL,
	@XmlEnumValue("boolean") BOOLEAN;

	/**
	 * @param value the name of a type, in any case
	 * @return the type, or null for none
	 */
	public static ValidationPropertyType fromString(String value) {
		for (ValidationPropertyType type : values()) {
			// Compares with the constant name, ignoring case, so "Integer" gives INTEGER; null or
			// an unknown name gives null.
			if (type.name().equalsIgnoreCase(value)) {
				return type;
			}
		}
		return null;
	}
}
