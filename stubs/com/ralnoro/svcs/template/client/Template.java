// Stand-in for the maker's platform (templates): what notification templates and letterheads have, a content object with a locale.
package com.ralnoro.svcs.template.client;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

import java.util.Locale;

public abstract class Template extends ContentComponent {

    private String encoding;
    private String version;
    private Locale locale;
    private byte[] contentStream;

    protected Template(long objectType, String objectTypeName) {
        setObjectType(objectType);
        setObjectTypeName(objectTypeName);
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public byte[] getContentStream() {
        return contentStream;
    }

    public void setContentStream(byte[] contentStream) {
        this.contentStream = contentStream;
    }
}
