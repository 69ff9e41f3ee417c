// Stand-in for the maker's platform (services common client): references to contained objects.
package com.ralnoro.svcs.common.client;

import java.util.List;

public class ChildReferenceList<T> extends ReferenceList<T> {

    public ChildReferenceList() {
    }

    public ChildReferenceList(List<T> targets) {
        super(targets);
    }

    public boolean isPopulated() {
        return getTargetList() != null;
    }
}
