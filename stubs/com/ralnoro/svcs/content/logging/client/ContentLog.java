// Stand-in for the maker's platform (content logging): the log of an application's run, kept as a content object (type 172).
package com.ralnoro.svcs.content.logging.client;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

import java.util.Date;

public class ContentLog extends ContentComponent {

    private String application;
    private Date date;
    private String locale;
    private String owner;

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
