/*
 * Ordered list of projections that renders the SELECT list and the GROUP BY list as
 * comma-separated SQL text.
 */
package com.galmetec.dbcore.query;

import java.util.ArrayList;
import java.util.List;

public class ProjectionList {

	private List<Projection> projectionList = new ArrayList<Projection>();

	public void add(Projection projection) {
		projectionList.add(projection);
	}

	public String toSqlString() {
		StringBuffer sb = new StringBuffer();
		for ( Projection projection : projectionList ) {
			// A separator goes only between items, so an empty list yields an empty string.
			if ( sb.length() > 0 ) {
				sb.append(", ");
			}
			sb.append( projection.toSqlString() );
		}
		return sb.toString();
	}

	public String toGroupSqlString() {
		StringBuffer sb = new StringBuffer();
		for ( Projection projection : projectionList ) {
			// Projections that are not grouped are skipped before the separator check, so no stray
			// commas appear between the grouped ones.
			if ( !projection.isGrouped() ) {
				continue;
			}
			if ( sb.length() > 0 ) {
				sb.append(", ");
			}
			sb.append( projection.toGroupSqlString() );
		}
		return sb.toString();
	}

}
