// Stand-in for the maker's platform (content framework): a content object with a path.
package com.ralnoro.svcs.content.framework.client;

public class ContentNode extends ContentComponent {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
