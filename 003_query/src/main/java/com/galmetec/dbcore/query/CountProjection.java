/*
 * Renders a count aggregate over one property, with an optional distinct prefix.
 */
package com.galmetec.dbcore.query;

public class CountProjection extends AggregateProjection {

	private boolean distinct;

	protected CountProjection(String prop) {
		super("count", prop);
	}

	/**
	 * With distinct set and property cpId, this returns count(distinct cpId).
	 */
	public String toSqlString() {
		StringBuffer buf = new StringBuffer();
		buf.append("count(");
		if ( distinct ) buf.append("distinct ");
		return buf.append(propertyName).append(")").toString();
	}

	/**
	 * This is a one-way switch. It returns this so it can be chained straight after construction.
	 */
	public CountProjection setDistinct() {
		distinct = true;
		return this;
	}

}
