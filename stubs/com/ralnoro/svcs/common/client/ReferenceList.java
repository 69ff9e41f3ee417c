// Stand-in for the maker's platform (services common client): references to several objects.
package com.ralnoro.svcs.common.client;

import java.util.ArrayList;
import java.util.List;

public class ReferenceList<T> {

    private ArrayList<T> targetList;

    public ReferenceList() {
    }

    public ReferenceList(List<T> targets) {
        setTargetList(targets);
    }

    /** The targets, an ArrayList (callers cast it), or null when never set. */
    public List<T> getTargetList() {
        return targetList;
    }

    public void setTargetList(List<T> targets) {
        targetList = targets == null ? null : new ArrayList<T>(targets);
    }
}
