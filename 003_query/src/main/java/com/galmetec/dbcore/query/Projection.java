/*
 * Contract for a select-list fragment, its group-by fragment, and whether it groups.
 */
package com.galmetec.dbcore.query;

import java.io.Serializable;

public interface Projection extends Serializable {

	public String toSqlString();

	public String toGroupSqlString();

	public boolean isGrouped();

}
