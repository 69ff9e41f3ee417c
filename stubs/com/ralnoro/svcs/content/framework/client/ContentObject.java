// Stand-in for the maker's platform (content framework): a plain content object.
package com.ralnoro.svcs.content.framework.client;

public class ContentObject extends ContentComponent {
}
