// Stand-in for the maker's platform (templates): the letterhead that frames a notification's text (content type 158).
package com.ralnoro.svcs.template.client;

public class NotificationLetterhead extends Template {

    public NotificationLetterhead() {
        super(158, "NotificationLetterhead");
    }
}
