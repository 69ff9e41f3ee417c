// Stand-in for the maker's platform (object types): how the UI shows a type, its labels by locale and its icon.
package com.ralnoro.svcs.content.objecttype.client;

import java.util.Properties;

public class ObjectTypeUIDescriptor {

    private final long id;
    private Properties localizedNames = new Properties();
    private byte[] iconContents;
    private String iconContentType;

    public ObjectTypeUIDescriptor(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /** Labels keyed by Locale.toString(), such as en_US. */
    public Properties getLocalizedNames() {
        return localizedNames;
    }

    public void setLocalizedNames(Properties localizedNames) {
        this.localizedNames = localizedNames;
    }

    /** The icon, or null when the type has none. */
    public byte[] getIconContents() {
        return iconContents;
    }

    public void setIconContents(byte[] iconContents) {
        this.iconContents = iconContents;
    }

    /** The media type of the icon, such as image/png. */
    public String getIconContentType() {
        return iconContentType;
    }

    public void setIconContentType(String iconContentType) {
        this.iconContentType = iconContentType;
    }
}
