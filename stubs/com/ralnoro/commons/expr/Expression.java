// Stand-in for the maker's platform (filter expressions): a node of a parsed filter.
package com.ralnoro.commons.expr;

public abstract class Expression {

    /** Lets the visitor visit this node; returns what the visitor returns. */
    public abstract Expression accept(BaseVisitor visitor);
}
