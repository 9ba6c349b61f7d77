/*
 * Projection that renders an SQL aggregate call as functionName(propertyName); for example, "max"
 * with "price" gives max(price).
 */
package com.galmetec.dbcore.query;

public class AggregateProjection extends SimpleProjection {

	protected final String propertyName;
	private final String functionName;

	/**
	 * Protected, so instances come from the Projections factories or from subclasses.
	 */
	protected AggregateProjection(String functionName, String propertyName) {
		this.functionName = functionName;
		this.propertyName = propertyName;
	}

	public String toSqlString() {
		return new StringBuffer(functionName).append("(").append(propertyName).append(")").toString();
	}

}
