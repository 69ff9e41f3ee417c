// Stand-in for the maker's platform (services common client): a reference to one object.
package com.ralnoro.svcs.common.client;

public class Reference<T> {

    private T target;

    public Reference() {
    }

    public Reference(T target) {
        this.target = target;
    }

    public T getTarget() {
        return target;
    }

    public void setTarget(T target) {
        this.target = target;
    }
}
