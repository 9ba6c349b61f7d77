/*
 * Base for projections that never group. isGrouped is false, and asking for a group fragment
 * throws UnsupportedOperationException.
 */
package com.galmetec.dbcore.query;

public abstract class SimpleProjection implements Projection {

    public String toGroupSqlString() {
        throw new UnsupportedOperationException("not a grouping projection");
    }

    public boolean isGrouped() {
        return false;
    }

}
