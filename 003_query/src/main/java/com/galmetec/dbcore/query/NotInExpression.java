/*
 * Renders a not-in test with one placeholder per value and returns those same values for binding.
 */
package com.galmetec.dbcore.query;

public class NotInExpression implements QueryCriterion {

	private static final long serialVersionUID = 1L;
	private final String propertyName;
	private final Object[] values;

	protected NotInExpression(String propertyName, Object[] values) {
		this.propertyName = propertyName;
		this.values = values;
	}

	public String toSqlString() {
		String params;
		// For three values, repeat receives "?, " and 2, and a final ? is appended. An empty array
		// leaves the list empty, which gives prop not in ().
		if ( values.length>0 ) {
			params = StringHelper.repeat( "?, ", values.length - 1 );
			params += "?";
		}else {
			params = "";
		}

		StringBuffer sb = new StringBuffer(propertyName)
		.append(" not in (")
		.append(params)
		.append(")");

		return sb.toString();
	}

	/**
	 * Returns the constructor's array itself, not a copy.
	 */
	public Object[] getValueArr() {
		return values;
	}

	public String toString() {
		return propertyName + " not in (" + StringHelper.toString(values) + ')';
	}

}
