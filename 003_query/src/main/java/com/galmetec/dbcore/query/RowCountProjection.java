/*
 * Fixed count(*) projection that inherits non-grouping behaviour from SimpleProjection.
 */
package com.galmetec.dbcore.query;

public class RowCountProjection extends SimpleProjection {

    public String toSqlString() {
        return "count(*)";
    }

}
