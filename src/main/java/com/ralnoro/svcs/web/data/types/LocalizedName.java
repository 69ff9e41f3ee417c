package com.ralnoro.svcs.web.data.types;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * The name of a type in one locale, the locale in its Locale.toString() form (such as en_US)
 */
public class LocalizedName {
	/**
	 * Both are written as attributes. The locale text is kept as given and is neither checked nor
	 * parsed.
	 */
	private String locale;
	private String name;

	public LocalizedName() {
		//needed by JAXB
	}

	public LocalizedName(String locale, String name) {
		this.locale = locale;
		this.name = name;
	}

	@XmlAttribute
	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	@XmlAttribute
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
