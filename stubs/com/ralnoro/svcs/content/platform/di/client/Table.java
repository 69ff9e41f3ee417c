// Stand-in for the maker's platform (data integration): a table of a library.
package com.ralnoro.svcs.content.platform.di.client;

import com.ralnoro.svcs.content.framework.client.ContentNode;

public class Table extends ContentNode {

    public Table() {
        setObjectType(32);
    }
}
