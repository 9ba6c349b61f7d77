/*
 * Binary comparison criterion that renders the property, the operator and a ? placeholder, and
 * exposes its one value for parameter binding.
 */
package com.galmetec.dbcore.query;

public class SimpleExpression implements QueryCriterion {

	private static final long serialVersionUID = 1L;
	private final String propertyName;
	private final Object value;
	private final String op;

	protected SimpleExpression(String propertyName, Object value, String op) {
		this.propertyName = propertyName;
		this.value = value;
		this.op = op;
	}

	public String toSqlString() {
		// No spaces are added: ("age", 18, "=") yields age=?.
		return new StringBuffer(propertyName).append(op).append("?").toString();
	}

	public Object[] getValueArr() {
		// Returns a new one-element array on each call to match the single placeholder; a null
		// value still fills that slot.
		return new Object[] { value };
	}

	public String toString() {
		// Debug form with the value inlined, for example age=18; it is not meant as SQL.
		return propertyName + op + value;
	}

}
