// Stand-in for the maker's platform (content transport): a package of exported content (type 159).
package com.ralnoro.svcs.content.transport.client;

import com.ralnoro.svcs.content.framework.client.ContentNode;

public class ExportPackage extends ContentNode {
}
