// Stand-in for the maker's platform (folder service): a folder of the content repository.
package com.ralnoro.svcs.content.folder.client;

import com.ralnoro.svcs.content.framework.client.ContentNode;

public class Folder extends ContentNode {
}
