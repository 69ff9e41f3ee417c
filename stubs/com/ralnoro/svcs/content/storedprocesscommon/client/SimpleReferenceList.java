// Stand-in for the maker's platform (stored process common client): a list of objects held by another.
package com.ralnoro.svcs.content.storedprocesscommon.client;

import java.util.ArrayList;
import java.util.Collection;

public class SimpleReferenceList<T> {

    private Collection<T> targetCollection = new ArrayList<T>();

    /** The collection as it was set (callers cast it to ArrayList). */
    public Collection<T> getTargetCollection() {
        return targetCollection;
    }

    public void setTargetCollection(Collection<T> targetCollection) {
        this.targetCollection = targetCollection;
    }
}
