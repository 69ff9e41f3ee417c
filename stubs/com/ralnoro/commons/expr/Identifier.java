// Stand-in for the maker's platform (filter expressions): a bare word of a filter, a member name, number or boolean.
package com.ralnoro.commons.expr;

public class Identifier extends Expression {

    private final String text;

    public Identifier(String text) {
        this.text = text;
    }

    @Override
    public Expression accept(BaseVisitor visitor) {
        return visitor.visitIdentifier(this);
    }

    @Override
    public String toString() {
        return text;
    }
}
