/*
 * Renders an is-not-null test on one property. It binds no values.
 */
package com.galmetec.dbcore.query;

public class NotNullExpression implements QueryCriterion {


	private static final long serialVersionUID = 1L;
	private final String propertyName;
	/**
	 * The array has zero length, so a parent group counts no values for this child.
	 */
	private final Object[] values = new Object[0];

	protected NotNullExpression(String propertyName) {
		this.propertyName = propertyName;
	}

	@Override
	public String toSqlString() {
		// The trailing space is part of the fragment that callers receive.
		StringBuffer sb = new StringBuffer(propertyName)
		.append(" is not null ");

		return sb.toString();
	}

	@Override
	public Object[] getValueArr() {
		return values;
	}

}
