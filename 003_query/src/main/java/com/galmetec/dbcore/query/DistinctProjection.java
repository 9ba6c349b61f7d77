/*
 * Wraps another projection and puts distinct in front of its select fragment. Grouping calls pass
 * straight through to the wrapped projection.
 */
package com.galmetec.dbcore.query;

public class DistinctProjection implements Projection {
	private final Projection projection;

	public DistinctProjection(Projection proj) {
		this.projection = proj;
	}

	public String toSqlString() {
		return "distinct " + projection.toSqlString();
	}

	/**
	 * Distinct does not change grouping, so the wrapped projection answers.
	 */
	public String toGroupSqlString() {
		return projection.toGroupSqlString();
	}

	public boolean isGrouped() {
		return projection.isGrouped();
	}
}
