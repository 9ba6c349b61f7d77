/*
 * Contract for a where-clause fragment plus the values it binds, in placeholder order.
 */
package com.galmetec.dbcore.query;

import java.io.Serializable;

public interface QueryCriterion extends Serializable {

	String toSqlString();

	Object[] getValueArr();

	@Override
	String toString();
}
