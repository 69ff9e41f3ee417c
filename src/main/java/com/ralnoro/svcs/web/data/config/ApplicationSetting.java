package com.ralnoro.svcs.web.data.config;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * One setting of an application: its name and value.
 */
public class ApplicationSetting {

	/**
	 * Written as an element whose name attribute holds the name and whose text is the value. There
	 * are no setters; the values come from the two-argument constructor.
	 */
	String name;

	String value;

	public ApplicationSetting() { }

	public ApplicationSetting(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * @return the name of the setting
	 */
	@XmlAttribute
	public String getName() {
		return name;
	}

	/**
	 * @return the value of the setting
	 */
	@XmlValue
	public String getValue() {
		return value;
	}
}
