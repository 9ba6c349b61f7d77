/*
 * These tests check how projections render to SQL. A projection list joins its items with ", " in
 * the order they were added for the select clause, and its group clause holds only the
 * group-property items, or "" when there are none. DistinctProjection puts "distinct " in front of
 * a wrapped projection and keeps that projection's group SQL. An aggregate has no group SQL and
 * throws.
 */
package com.galmetec.dbcore.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProjectionsTest {

	@Test
	public void projectionListRendersSelectAndGroupSql() {
		ProjectionList projectionList = Projections.projectionList();
		projectionList.add(Projections.min("cpId"));
		projectionList.add(Projections.groupProperty("cpGroupId"));
		projectionList.add(Projections.max("cpId"));
		projectionList.add(Projections.avg("cpId"));
		projectionList.add(Projections.sum("cpId"));
		projectionList.add(Projections.rowCount());
		projectionList.add(Projections.groupProperty("cpType"));

		assertEquals("min(cpId), cpGroupId, max(cpId), avg(cpId), sum(cpId), count(*), cpType",
				projectionList.toSqlString());
		// min, max, avg, sum and count(*) are left out, and cpGroupId and cpType stay in the order
		// they were added.
		assertEquals("cpGroupId, cpType", projectionList.toGroupSqlString());
		assertEquals("", Projections.projectionList().toGroupSqlString());
	}

	@Test
	public void countAndDistinctForms() {
		assertEquals("count(cpId)", Projections.count("cpId").toSqlString());
		assertEquals("count(distinct cpId)", Projections.countDistinct("cpId").toSqlString());

		Projection distinct = new DistinctProjection(Projections.groupProperty("cpGroupId"));
		assertEquals("distinct cpGroupId", distinct.toSqlString());
		assertEquals("cpGroupId", distinct.toGroupSqlString());
		// Wrapping a group property keeps it grouped, so the wrapper reports it through isGrouped
		// and toGroupSqlString.
		assertTrue(distinct.isGrouped());
	}

	@Test(expected = UnsupportedOperationException.class)
	public void aggregateHasNoGroupSql() {
		Projections.sum("cpId").toGroupSqlString();
	}

}
