// Stand-in for the maker's platform (filter expressions): walks a parsed filter; subclasses act on the nodes they want.
package com.ralnoro.commons.expr;

public class BaseVisitor {

    /** Visits the arguments; returns the function. */
    public Expression visitFunction(Function function) {
        for (Expression argument : function.getArguments()) {
            argument.accept(this);
        }
        return function;
    }

    public Expression visitConstant(Constant constant) {
        return constant;
    }

    public Expression visitIdentifier(Identifier identifier) {
        return identifier;
    }
}
