/*
 * Static factories for projections. min, max and sum create generic AggregateProjections from a
 * lower-case function name. avg, count, countDistinct, rowCount and groupProperty use their own
 * dedicated classes, and projectionList starts an empty list.
 */
package com.galmetec.dbcore.query;

public class Projections {

	public static ProjectionList projectionList() {
		return new ProjectionList();
	}

	public static Projection min(String propertyName) {
		return new AggregateProjection("min", propertyName);
	}

	public static Projection max(String propertyName) {
		return new AggregateProjection("max", propertyName);
	}

	public static Projection avg(String propertyName) {
		return new AvgProjection(propertyName);
	}

	public static Projection sum(String propertyName) {
		return new AggregateProjection("sum", propertyName);
	}

	public static Projection count(String propertyName) {
		return new CountProjection(propertyName);
	}

	public static Projection countDistinct(String propertyName) {
		// The value returned by setDistinct is what the caller receives.
		return new CountProjection(propertyName).setDistinct();
	}

	public static Projection rowCount() {
		return new RowCountProjection();
	}

	/**
	 * Once added to a ProjectionList, this column appears in both the select text and the group-by
	 * text.
	 */
	public static Projection groupProperty(String propertyName) {
		return new GroupPropertyProjection(propertyName);
	}

}
