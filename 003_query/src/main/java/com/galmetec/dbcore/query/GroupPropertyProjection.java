/*
 * Projection for a plain column that is both selected and grouped; both renderings are the bare
 * property name.
 */
package com.galmetec.dbcore.query;

public class GroupPropertyProjection implements Projection {

	private final String propertyName;

	protected GroupPropertyProjection(String propertyName) {
		this.propertyName = propertyName;
	}

	public String toSqlString() {
		return propertyName;
	}

	public String toGroupSqlString() {
		return propertyName;
	}

	/**
	 * Makes ProjectionList include this column in its GROUP BY text.
	 */
	public boolean isGrouped() {
		return true;
	}

}
