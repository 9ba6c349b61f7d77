/*
 * Static factories for QueryCriterion objects: equality, and/or combinations of sub-criteria, null
 * and not-null tests, and NOT IN over a value array.
 */
package com.galmetec.dbcore.query;

public class QueryExpression {

	public static QueryCriterion eq(String propertyName, Object value) {
		// The value is bound as a parameter rather than written into the SQL text.
		return new SimpleExpression(propertyName, value, "=");
	}

	/**
	 * Varargs: calling and() with no arguments passes an empty array to LogicalExpression.
	 */
	public static QueryCriterion and(QueryCriterion... criterions) {
		return new LogicalExpression("and", criterions);
	}

	public static QueryCriterion or(QueryCriterion... criterions) {
		return new LogicalExpression("or", criterions);
	}

	public static QueryCriterion isNull(String propertyName) {
		return new NullExpression(propertyName);
	}

	public static QueryCriterion isNotNull(String propertyName) {
		return new NotNullExpression(propertyName);
	}

	public static QueryCriterion notIn(String propertyName, Object[] values) {
		return new NotInExpression(propertyName, values);
	}

}
