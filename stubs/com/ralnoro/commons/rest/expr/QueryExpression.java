// Stand-in for the maker's platform (REST filters): parses a filter parameter such as and(eq(name,'a'),in(type,'b','c')).
package com.ralnoro.commons.rest.expr;

import com.ralnoro.commons.antlr.ParseException;
import com.ralnoro.commons.expr.Constant;
import com.ralnoro.commons.expr.Expression;
import com.ralnoro.commons.expr.Function;
import com.ralnoro.commons.expr.Identifier;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Grammar: expr := WORD '(' [expr (',' expr)*] ')' | STRING | WORD, where a STRING is in single quotes ('' for a
 * quote) or double quotes (backslash escapes), and a WORD is any run of other characters but ( ) , and spaces.
 */
public class QueryExpression {

    /** The member names that could be given as plain request parameters; the project names none, so none are read. */
    public QueryExpression(String[] memberNames) {
    }

    /** The parsed parameter, or null when the request lacks it. */
    public Expression build(HttpServletRequest request, String parameter) throws ParseException {
        String text = request.getParameter(parameter);
        if (text == null) {
            return null;
        }
        Parser parser = new Parser(text);
        Expression expression = parser.expression();
        if (parser.more()) {
            throw parser.error("unexpected text after the expression");
        }
        return expression;
    }

    private static final class Parser {
        private final String text;
        private int position;

        Parser(String text) {
            this.text = text;
        }

        Expression expression() throws ParseException {
            if (!more()) {
                throw error("an expression is missing");
            }
            char first = text.charAt(position);
            if (first == '\'' || first == '"') {
                return string(first);
            }
            int start = position;
            while (position < text.length() && "(),'\"".indexOf(text.charAt(position)) < 0
                    && !Character.isWhitespace(text.charAt(position))) {
                position++;
            }
            if (start == position) {
                throw error("an expression is missing");
            }
            String word = text.substring(start, position);
            if (!skip('(')) {
                return new Identifier(word);
            }
            List<Expression> arguments = new ArrayList<Expression>();
            if (!skip(')')) {
                do {
                    arguments.add(expression());
                } while (skip(','));
                if (!skip(')')) {
                    throw error("')' or ',' expected");
                }
            }
            return new Function(word, arguments);
        }

        private Constant string(char quote) throws ParseException {
            StringBuilder value = new StringBuilder();
            position++;
            while (position < text.length()) {
                char c = text.charAt(position++);
                if (quote == '"' && c == '\\' && position < text.length()) {
                    value.append(text.charAt(position++));
                } else if (c != quote) {
                    value.append(c);
                } else if (quote == '\'' && position < text.length() && text.charAt(position) == '\'') {
                    value.append(c);
                    position++;
                } else {
                    return new Constant(value.toString());
                }
            }
            throw error("unterminated string");
        }

        /** Skips spaces; true when there is text left. */
        boolean more() {
            while (position < text.length() && Character.isWhitespace(text.charAt(position))) {
                position++;
            }
            return position < text.length();
        }

        /** Skips spaces, then that character if it comes next. */
        private boolean skip(char c) {
            if (more() && text.charAt(position) == c) {
                position++;
                return true;
            }
            return false;
        }

        ParseException error(String problem) {
            return new ParseException("Syntax error at position " + (position + 1) + ": " + problem + ".");
        }
    }
}
