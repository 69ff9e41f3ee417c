// Stand-in for the maker's platform (content lifecycle): the operations a type may support.
package com.ralnoro.svcs.content.lifecycle.client;

public enum OperationName {
    DELETE
}
