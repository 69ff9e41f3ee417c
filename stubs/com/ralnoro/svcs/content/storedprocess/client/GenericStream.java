// Stand-in for the maker's platform (stored process service): a data item that is a stream.
package com.ralnoro.svcs.content.storedprocess.client;

public class GenericStream extends DataItem {

    private String fileref;
    private boolean rewindingAllowed;
    private String expectedContentType;

    public String getFileref() {
        return fileref;
    }

    public void setFileref(String fileref) {
        this.fileref = fileref;
    }

    public boolean isRewindingAllowed() {
        return rewindingAllowed;
    }

    public void setRewindingAllowed(boolean rewindingAllowed) {
        this.rewindingAllowed = rewindingAllowed;
    }

    public String getExpectedContentType() {
        return expectedContentType;
    }

    public void setExpectedContentType(String expectedContentType) {
        this.expectedContentType = expectedContentType;
    }
}
