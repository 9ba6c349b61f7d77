/*
 * Holds one sort key and direction, built through the static factories. Both renderings give the
 * same text: asc("name") yields name asc.
 */
package com.galmetec.dbcore.query;

import java.io.Serializable;

public class QueryOrder  implements Serializable {

	private static final long serialVersionUID = 1L;
	private String propertyName;
	private boolean ascending;

	@Override
	public String toString() {
		return propertyName + ' ' + ( ascending ? "asc" : "desc" );
	}

	/**
	 * Protected, so code outside the package and subclasses must use asc or desc.
	 */
	protected QueryOrder(String propertyName, boolean ascending) {
		this.propertyName = propertyName;
		this.ascending = ascending;
	}

	public static QueryOrder asc(String propertyName) {
		return new QueryOrder( propertyName, true );
	}

	public static QueryOrder desc(String propertyName) {
		return new QueryOrder( propertyName, false );
	}


	public String toSqlString() {
		StringBuffer fragment = new StringBuffer();

		fragment.append( propertyName ).append( ascending ? " asc" : " desc" );

		return fragment.toString();
	}

}
