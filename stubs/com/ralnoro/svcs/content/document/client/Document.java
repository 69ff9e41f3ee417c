// Stand-in for the maker's platform (document service): a document of the content repository.
package com.ralnoro.svcs.content.document.client;

import com.ralnoro.svcs.content.framework.client.ContentNode;

public class Document extends ContentNode {
}
