/*
 * Names the avg aggregate over one property by passing both to the AggregateProjection
 * constructor.
 */
package com.galmetec.dbcore.query;

public class AvgProjection extends AggregateProjection {

	public AvgProjection(String propertyName) {
		super("avg", propertyName);
	}

}
