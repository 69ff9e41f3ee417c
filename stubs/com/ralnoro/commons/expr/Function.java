// Stand-in for the maker's platform (filter expressions): a function call such as eq(name,'Sales').
package com.ralnoro.commons.expr;

import java.util.List;

public class Function extends Expression {

    private final String functionName;
    private final List<Expression> arguments;

    public Function(String functionName, List<Expression> arguments) {
        this.functionName = functionName;
        this.arguments = arguments;
    }

    public String getFunctionName() {
        return functionName;
    }

    public List<Expression> getArguments() {
        return arguments;
    }

    @Override
    public Expression accept(BaseVisitor visitor) {
        return visitor.visitFunction(this);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(functionName).append('(');
        for (int i = 0; i < arguments.size(); i++) {
            text.append(i == 0 ? "" : ",").append(arguments.get(i));
        }
        return text.append(')').toString();
    }
}
