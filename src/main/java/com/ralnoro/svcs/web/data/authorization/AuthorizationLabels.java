package com.ralnoro.svcs.web.data.authorization;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The localized texts of a display name or description, keyed by locale (as en_US), with the
 * default locale.
 */
@XmlRootElement(name = "labels")
public class AuthorizationLabels {

	public String defaultLocale;

	/**
	 * LinkedHashMap keeps labels in the order they were put. AuthorizationUtil stores a null
	 * locale under "".
	 */
	public Map<String, String> labels = new LinkedHashMap<>();

	public AuthorizationLabels() {
	}
}
