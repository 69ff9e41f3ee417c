// Stand-in for the maker's platform (stored process service): a data item that is a table.
package com.ralnoro.svcs.content.storedprocess.client;

import com.ralnoro.svcs.content.platform.di.client.Table;

public class DataTable extends DataItem {

    private String parameterName;
    private Table templateTable;

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    /** The table whose layout the data follows, or null (none can be set over REST). */
    public Table getTemplateTable() {
        return templateTable;
    }
}
