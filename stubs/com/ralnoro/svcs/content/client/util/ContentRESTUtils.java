// Stand-in for the maker's platform (content client): turns ids into link segments and back.
package com.ralnoro.svcs.content.client.util;

import com.ralnoro.svcs.commons.ObjectIdentity;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.web.util.UriUtils;

public final class ContentRESTUtils {

    private static final Pattern CONTENT_URI = Pattern.compile(".*/content/(\\d+)/([^/]+)/?");

    private ContentRESTUtils() {
    }

    /** The id as one path segment of a link. */
    public static String getIdForLink(String id) {
        return UriUtils.encodePathSegment(id, StandardCharsets.UTF_8);
    }

    /** The id in a link segment, or in the last segment of a link's path. */
    public static String getIdFromLink(String link) {
        String id = link.substring(link.lastIndexOf('/') + 1);
        return id.indexOf('%') < 0 ? id : UriUtils.decode(id, StandardCharsets.UTF_8);
    }

    /** The identity named by a content URI such as /content/28/abc. */
    public static ObjectIdentity parseContentUri(String uri) {
        Matcher matcher = CONTENT_URI.matcher(uri == null ? "" : uri);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid content URI: " + uri);
        }
        return new ObjectIdentity(Long.parseLong(matcher.group(1)), getIdFromLink(matcher.group(2)));
    }
}
