/*
 * Walks a parsed filter expression and gathers the comparisons it understands into fields, which
 * getContentFilter then copies into a RelationshipContentFilterCriteria. visitFunction sends "and"
 * back through its operands, "in" to add several content types, and the comparison operators to
 * parseArguments. parseArguments checks the operator against the field it names and then updates
 * that field's state. State is only added to and never reset, so an instance serves one
 * expression: let the expression accept it first, then call getContentFilter. Bad syntax,
 * operators, dates or mixed date fields raise RESTRelationshipException with 400.
 */
package com.ralnoro.svcs.web.controllers.rest.relationships;

import com.ralnoro.commons.expr.BaseVisitor;
import com.ralnoro.commons.expr.Expression;
import com.ralnoro.commons.expr.Function;
import com.ralnoro.commons.rest.util.Timestamp;
import com.ralnoro.svcs.common.client.ContentMatchType;
import com.ralnoro.svcs.content.relationship.client.report.RelationshipContentFilterCriteria;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.http.HttpStatus;

public class ContentFilterExpressionVisitor extends BaseVisitor {
   
   private static final String FILTER_TYPE = "type";
   private static final String FILTER_NAME = "name";
   private static final String FILTER_DESCRIPTION = "includeDesc";
   private static final String FILTER_CREATED_DATE = "creationTimeStamp";
   private static final String FILTER_MODIFIED_DATE = "modifiedTimeStamp";
   private static final String OPERATOR_EQUALS = "eq";
   private static final String OPERATOR_CONTAINS = "contains";
   private static final String OPERATOR_STARTSWITH = "startsWith";
   private static final String OPERATOR_LT = "lt";
   private static final String OPERATOR_LTE = "le";
   private static final String OPERATOR_GT = "gt";
   private static final String OPERATOR_GTE = "ge";
   private static final String OPERATOR_IN = "in";
   private static final String OPERATOR_AND = "and";
   
   /**
    * Comparison operators routed to parseArguments. This lookup is by exact case, while "and" and
    * "in" are matched ignoring case, so "EQ" does not count as a comparison here.
    */
   private static Set<String> supportedOperators = new HashSet<String>();
   
   static {
      supportedOperators.add(OPERATOR_EQUALS);
      supportedOperators.add(OPERATOR_CONTAINS);
      supportedOperators.add(OPERATOR_STARTSWITH);
      supportedOperators.add(OPERATOR_LT);
      supportedOperators.add(OPERATOR_LTE);
      supportedOperators.add(OPERATOR_GT);
      supportedOperators.add(OPERATOR_GTE);
   }

   private String filterName;
   /**
    * Each accepted name comparison overwrites this with the match type for its operator.
    */
   private ContentMatchType filterNameMatchType = ContentMatchType.MATCH_CONTAINS;
   private boolean filterDescription;
   private Set<String> filterTypes;
   private boolean filterUseModifiedDates;
   private Date filterBefore;
   private Date filterSince;
   
   
   /**
    * Builds a fresh criteria object from the gathered fields. The modified-date flag is set even
    * when there are no date bounds. Match type and the description flag are copied only along with
    * a name, so includeDesc eq 'true' on its own has no effect. Types go into a new list whose
    * order follows the HashSet.
    */
   public RelationshipContentFilterCriteria getContentFilter() {

      RelationshipContentFilterCriteria filter = new RelationshipContentFilterCriteria();
      
      filter.setUseModifiedDate(filterUseModifiedDates);
      
      if (filterName != null) {
         filter.setName(filterName);
         filter.setNameTypeMatch(filterNameMatchType);
         filter.setIncludeDescription(filterDescription);
      }

      if (filterTypes != null) {
         filter.setTypes(new ArrayList<String>(filterTypes));
      }

      if (filterBefore != null) {
         filter.setBefore(filterBefore);
      }
      
      if (filterSince != null) {
         filter.setSince(filterSince);
      }
      
      return filter;
   }

   /* @see com.ralnoro.commons.expr.BaseVisitor#visitFunction(com.ralnoro.commons.expr.Function) */
   @Override
   public Expression visitFunction(Function function) {
      String name = function.getFunctionName();
      
      if (OPERATOR_AND.equalsIgnoreCase(name)) {
         parseLogicalFunction(function);
      }
      else if (OPERATOR_IN.equalsIgnoreCase(name)) {
         parseInFunction(function, name);
      }
      else if (supportedOperators.contains(name)) {
         parseArguments(function, name);
      }
      else {
         // Any other function is not rejected. Its arguments are still visited, so a supported
         // comparison nested inside it still adds to the filter.
         for (Expression expr : function.getArguments()) {
            expr.accept(this);
         }
      }
      
      // The expression is returned unchanged, because the visitor only reads it.
      return function;
   }

   /**
    * Perform special handling for the "in" operator.
    * @param function
    * @param name
    */
   private void parseInFunction(Function function, String name) {

      List<Expression> args = function.getArguments();
      
      validateArgs(name, args);

      // The first argument names the field, and only type may use "in", so in(name, 'a') is
      // rejected with 400.
      String key = decodeString(args.get(0).toString());
      if (!FILTER_TYPE.equalsIgnoreCase(key)) {
         throw new RESTRelationshipException(HttpStatus.BAD_REQUEST, "Invalid filter syntax.  The \"in\" " +
         		              "operator may only be used on the \"type\" field.");
      }
      
      int index = 0;
      // Every argument after the first is a value, unquoted and de-duplicated in order, so
      // in(type, 'a', 'b', 'a') adds a and b. validateArgs guarantees at least one value, so the
      // capacity is never below 1.
      Set<String> values = new LinkedHashSet<String>(args.size() - 1);
      for (Expression arg : args) {
         if (index++ == 0) {
            continue;
         }
         
         String value = decodeString(arg.toString());
         values.add(value);
      }
      
      for (String value : values) {
         addTypeFilter(value);
      }
   }

   /**
    * Iterate over the parameters of the logical function.
    * @param function
    */
   private void parseLogicalFunction(Function function) {

      for (Expression expr : function.getArguments()) {
         expr.accept(this);
      }
   }

   /**
    * Retrieve the arguments for the operator and populate the 
    * internal state.
    * @param function
    * @param operator 
    */
   private void parseArguments(Function function, String operator) {

      List<Expression> args = function.getArguments();
      validateArgs(operator, args);

      // Only the first two arguments are read and any extra ones are ignored. A field key matching
      // none of the branches below is skipped without error.
      String key = decodeString(args.get(0).toString());
      
      String value = decodeString(args.get(1).toString());
      if (FILTER_NAME.equalsIgnoreCase(key)) {
         // A later name comparison replaces the earlier value and its match type.
         validateOperator(key, operator, OPERATOR_EQUALS, OPERATOR_CONTAINS, OPERATOR_STARTSWITH);
         setNameFilter(value);
         if (OPERATOR_EQUALS.equalsIgnoreCase(operator)) {
            setNameMatchType(ContentMatchType.MATCH_EQUALS);
         }
         else if (OPERATOR_CONTAINS.equalsIgnoreCase(operator)) {
            setNameMatchType(ContentMatchType.MATCH_CONTAINS);
         }
         else if (OPERATOR_STARTSWITH.equalsIgnoreCase(operator)) {
            setNameMatchType(ContentMatchType.MATCH_STARTSWITH);
         }
      }
      else if (FILTER_DESCRIPTION.equalsIgnoreCase(key)) {
         validateOperator(key, operator, OPERATOR_EQUALS);
         setDescriptionFilter(value);
      }
      else if (FILTER_TYPE.equalsIgnoreCase(key)) {
         validateOperator(key, operator, OPERATOR_EQUALS);
         // Unlike name, type values accumulate, so type eq 'a' and type eq 'b' keep both.
         addTypeFilter(value);
      }
      else if (FILTER_CREATED_DATE.equalsIgnoreCase(key)) {
         // Creation dates accept only range operators, while modified dates also accept eq.
         validateOperator(key, operator, OPERATOR_LT, OPERATOR_LTE, OPERATOR_GT, OPERATOR_GTE);
         setDateFilter(key, operator, value, false);
      }
      else if (FILTER_MODIFIED_DATE.equalsIgnoreCase(key)) {
         validateOperator(key, operator, OPERATOR_EQUALS, OPERATOR_LT, OPERATOR_LTE, 
               OPERATOR_GT, OPERATOR_GTE);
         setDateFilter(key, operator, value, true);
      }
   }
   
   private void validateOperator(String filterName, String operator, String... validOperators) {
      for (String validOperator : validOperators) {
         if (operator.equalsIgnoreCase(validOperator)) {
            return;
         }
      }
      
      throw new RESTRelationshipException(HttpStatus.BAD_REQUEST, "Invalid operator (" + operator + ") specified for " + filterName);
   }

   private void addTypeFilter(String value) {
      if (filterTypes == null) {
         filterTypes = new HashSet<String>();
      }
      filterTypes.add(value);
   }

   private void setNameFilter(String value) {
      filterName = value;
   }

   private void setNameMatchType(ContentMatchType matchType) {
      filterNameMatchType = matchType;
   }

   private void setDescriptionFilter(String value) {
      // Only "true", in any case, sets the flag, and nothing clears it, so a later includeDesc eq
      // 'false' leaves an earlier true in place.
      if (Boolean.TRUE.toString().equalsIgnoreCase(value))
         filterDescription = true;
   }

   private void setDateFilter(String filterName, String operator, String value, boolean useModifiedDate) {

      Date date;
      try {
         date = Timestamp.parseTimestampAsDate(value);
      }
      catch (IllegalArgumentException iae) {
         // A value the parser rejects becomes a 400 that quotes the value.
         throw new RESTRelationshipException(HttpStatus.BAD_REQUEST, "Invalid date format: " + value);
      }

      // The criteria hold bounds on one date only: the creation or the modified date.
      if ((filterBefore != null || filterSince != null) && filterUseModifiedDates != useModifiedDate) {
         throw new RESTRelationshipException(HttpStatus.BAD_REQUEST, "Invalid filter. " + FILTER_CREATED_DATE
               + " and " + FILTER_MODIFIED_DATE + " may not be combined.");
      }

      filterUseModifiedDates = useModifiedDate;
      
      // lt and le both set the upper bound, and gt and ge the lower one, while eq sets both to the
      // same date. A repeated bound replaces the earlier one.
      if (OPERATOR_LT.equalsIgnoreCase(operator) || OPERATOR_LTE.equalsIgnoreCase(operator)) {
         filterBefore = date;
      }
      else if (OPERATOR_GT.equalsIgnoreCase(operator) || OPERATOR_GTE.equalsIgnoreCase(operator)) {
         filterSince = date;
      }
      else if (OPERATOR_EQUALS.equalsIgnoreCase(operator)) {
         filterBefore = date;
         filterSince = date;
      }
   }

   private void validateArgs(String name, List<Expression> args) {
      // Every handled operator needs a field and at least one value, so fewer than two arguments
      // gives a 400.
      if (args == null || args.size() <= 1) {
         throw new RESTRelationshipException(HttpStatus.BAD_REQUEST, "Invalid argument list.  " +
         		    "Arguments must be provided for the " + name + " function.");
      }
   }

   private String decodeString(String s) {
      if (s == null || s.length() == 0) {
         return s;
      }
      
      char firstChar = s.charAt(0);
      char lastChar = s.charAt(s.length() - 1);
      // Strips one pair of surrounding single quotes, so 'abc' becomes abc and '' becomes an empty
      // string. A lone quote or an unquoted value stays as it is, and inner quotes are not
      // touched.
      if (s.length() > 1 && firstChar == '\'' && lastChar == '\'') {
         s = s.substring(1, s.length() - 1);
      }

      return s;
   }
   
}
