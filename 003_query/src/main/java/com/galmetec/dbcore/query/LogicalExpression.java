/*
 * Joins child criteria with one operator into a parenthesised fragment and collects their bound
 * values in the same order. toSqlString, getValueArr and toString all skip the same children: null
 * ones and ones whose SQL is blank. Because of this, the values line up with the placeholders. An
 * empty nested group renders blank, so its parent skips it.
 */
package com.galmetec.dbcore.query;

import org.apache.commons.lang.StringUtils;

public class LogicalExpression implements QueryCriterion {


	private static final long serialVersionUID = 1L;
	private final QueryCriterion[] qcArr;
	private final String op;

	/**
	 * The operator text goes in verbatim between children. The array is stored as given.
	 */
	protected LogicalExpression(String op, QueryCriterion... criterions) {
		this.op = op;
		qcArr = criterions;
	}

	@Override
	public String toSqlString() {
		if ( qcArr ==null || qcArr.length == 0 ) {
			return "";
		}

		StringBuffer sb = new StringBuffer("");

		for ( int i=0; i<qcArr.length; i++ ) {

			if ( !isValidQueryCriterion(qcArr[i]) ) {
				continue;
			}

			// The operator goes only between kept children. For children abc is null and d is not
			// null with op and, the result is (abc is null  and d is not null ).
			if ( sb.length() > 0 ) {
				sb.append(" ").append(op).append(" ");
			}

			sb.append( qcArr[i].toSqlString() );

		}

		if ( sb.length() > 0 ) {
			return new StringBuffer("(").append( sb ).append(")").toString();
		}else {
			return "";
		}

	}

	@Override
	public Object[] getValueArr() {
		if ( qcArr ==null || qcArr.length == 0 ) {
			return null;
		}

		// The first pass sizes the result and the second fills it. Both passes use the same skips,
		// so the copied lengths add up to newObjectLen.
		int newObjectLen = 0;
		for ( int i=0; i<qcArr.length; i++ ) {
			if ( !isValidQueryCriterion(qcArr[i]) ) {
				continue;
			}
			// nested logical expressions return null when they carry no values
			Object[] values = qcArr[i].getValueArr();
			if ( values == null ) {
				continue;
			}
			newObjectLen += values.length;
		}

		// Returns null instead of an empty array when no kept child has values, for example a
		// group of null checks.
		if ( newObjectLen == 0 ) {
			return null;
		}

		Object[] result = new Object[newObjectLen];
		int position = 0;
		for ( int i=0; i<qcArr.length; i++ ) {
			if ( !isValidQueryCriterion(qcArr[i]) ) {
				continue;
			}
			Object[] values = qcArr[i].getValueArr();
			if ( values == null ) {
				continue;
			}

			System.arraycopy( values, 0 , result, position, values.length);
			position += values.length;
		}

		return result;
	}


	@Override
	public String toString() {
		if ( qcArr ==null || qcArr.length == 0 ) {
			return "";
		}

		StringBuffer sb = new StringBuffer("");

		for ( int i=0; i<qcArr.length; i++ ) {

			if ( !isValidQueryCriterion(qcArr[i]) ) {
				continue;
			}

			if ( sb.length() > 0 ) {
				sb.append(" ").append(op).append(" ");
			}

			sb.append( qcArr[i].toString() );

		}

		if ( sb.length() > 0 ) {
			return new StringBuffer("(").append( sb ).append(")").toString();
		}else {
			return "";
		}

	}

	/**
	 * Each check renders the child's SQL, which means whole nested groups are rendered again.
	 */
	private boolean isValidQueryCriterion(QueryCriterion qc) {
		if ( qc == null || StringUtils.isBlank(qc.toSqlString()) ) {
			return false;
		}else {
			return true;
		}
	}
}
