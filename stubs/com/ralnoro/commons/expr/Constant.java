// Stand-in for the maker's platform (filter expressions): a quoted string of a filter.
package com.ralnoro.commons.expr;

public class Constant extends Expression {

    private final String value;

    /** The string without its quotes and escapes. */
    public Constant(String value) {
        this.value = value;
    }

    @Override
    public Expression accept(BaseVisitor visitor) {
        return visitor.visitConstant(this);
    }

    /** The value in single quotes. */
    @Override
    public String toString() {
        return "'" + value + "'";
    }
}
