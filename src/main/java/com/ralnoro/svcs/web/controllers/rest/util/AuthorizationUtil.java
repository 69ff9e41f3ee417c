package com.ralnoro.svcs.web.controllers.rest.util;

import com.ralnoro.framework.commons.util.LocaleUtil;
import com.ralnoro.svcs.labeledentity.client.Label;
import com.ralnoro.svcs.labeledentity.client.LabeledEntity;
import com.ralnoro.svcs.web.data.authorization.AuthorizationLabels;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Helpers of the REST controllers: labels between their REST form and labeled entities, and
 * what the signed-in user may call.
 */
public final class AuthorizationUtil {

	private AuthorizationUtil() {
	}

	/**
	 * The labels of a REST label set keyed by locale; an empty map for none.
	 */
	public static Map<Locale, Label> labelsForRestLabel(AuthorizationLabels labels) {
		// LinkedHashMap keeps the labels in the order of the REST map.
		Map<Locale, Label> result = new LinkedHashMap<>();
		if (null == labels || null == labels.labels) {
			return result;
		}
		for (Map.Entry<String, String> entry : labels.labels.entrySet()) {
			// Keys that give the same locale collapse into one entry, and the later label wins.
			Locale locale = localeFromString(entry.getKey());
			result.put(locale, new Label(locale, entry.getValue()));
		}
		return result;
	}

	/**
	 * The locale written as en_US (or en-US); null for none.
	 */
	public static Locale localeFromString(String locale) {
		return LocaleUtil.getLocaleFromString(locale);
	}

	/**
	 * The REST form of a labeled entity's labels; null for no entity.
	 */
	public static AuthorizationLabels restLabelsForLabeledEntities(LabeledEntity entity) {
		if (null == entity) {
			return null;
		}
		AuthorizationLabels labels = new AuthorizationLabels();
		// Objects.toString with a null default keeps a missing default locale as null rather than
		// the text "null".
		labels.defaultLocale = Objects.toString(entity.getDefaultLocale(), null);
		for (Map.Entry<Locale, Label> entry : entity.getLabels().entrySet()) {
			// A null locale is stored under "" because the REST map is keyed by String.
			labels.labels.put(Objects.toString(entry.getKey(), ""), entry.getValue().getValue());
		}
		return labels;
	}

	/**
	 * True when the signed-in user has that user id.
	 */
	public static boolean isUserIdCurrentUser(String userId) {
		Authentication authentication = signedIn();
		// False when no one is signed in or userId is null; the comparison is case-sensitive.
		return null != authentication && authentication.getName().equals(userId);
	}

	/**
	 * True when the signed-in user has been granted the authority named after the endpoint.
	 */
	public static boolean isUserAuthorizedForEndpoint(String endpointName) {
		Authentication authentication = signedIn();
		if (null == authentication) {
			return false;
		}
		for (GrantedAuthority authority : authentication.getAuthorities()) {
			// The authority string must equal the endpoint name exactly; there is no prefix or
			// case folding.
			if (endpointName.equals(authority.getAuthority())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The current authentication, or null when there is none or it is not marked authenticated;
	 * the callers treat both as signed out.
	 */
	private static Authentication signedIn() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		return null != authentication && authentication.isAuthenticated() ? authentication : null;
	}
}
