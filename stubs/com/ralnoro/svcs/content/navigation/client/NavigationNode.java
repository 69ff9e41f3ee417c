// Stand-in for the maker's platform (navigation): a content object at a navigation path.
package com.ralnoro.svcs.content.navigation.client;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

public class NavigationNode {

    private final ContentComponent contentObject;
    private String navigationPath;

    public NavigationNode(ContentComponent contentObject) {
        this.contentObject = contentObject;
    }

    public ContentComponent getContentObject() {
        return contentObject;
    }

    public String getNavigationPath() {
        return navigationPath;
    }

    public void setNavigationPath(String navigationPath) {
        this.navigationPath = navigationPath;
    }
}
