// Stand-in for the maker's platform (templates): the template of a notification's text (content type 157).
package com.ralnoro.svcs.template.client;

public class NotificationTemplate extends Template {

    private String htmlLetterheadId;
    private String txtLetterheadId;

    public NotificationTemplate() {
        super(157, "NotificationTemplate");
    }

    public String getHtmlLetterheadId() {
        return htmlLetterheadId;
    }

    public void setHtmlLetterheadId(String htmlLetterheadId) {
        this.htmlLetterheadId = htmlLetterheadId;
    }

    public String getTxtLetterheadId() {
        return txtLetterheadId;
    }

    public void setTxtLetterheadId(String txtLetterheadId) {
        this.txtLetterheadId = txtLetterheadId;
    }
}
