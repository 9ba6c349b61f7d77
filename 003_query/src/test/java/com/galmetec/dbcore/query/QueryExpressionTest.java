/*
 * These tests check how criteria trees render to SQL. and and or wrap their children in
 * parentheses, eq and notIn write ? placeholders, and getValueArr collects values depth-first from
 * left to right so they line up with the placeholders. Null and empty children are dropped, and
 * toString writes the values in place of the placeholders.
 */
package com.galmetec.dbcore.query;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QueryExpressionTest {

	@Test
	public void nestedCriteriaRenderSqlAndValuesInOrder() {
		QueryCriterion qc = QueryExpression.and(
				QueryExpression.or(QueryExpression.eq("a", 1),
						QueryExpression.and(QueryExpression.eq("b", "x"), QueryExpression.eq("c", 3))),
				QueryExpression.isNull("d"), QueryExpression.isNotNull("e"));

		// isNull and isNotNull render with a trailing space and add no values, which is why a
		// double space appears before "and" and before the closing parenthesis.
		assertEquals("((a=? or (b=? and c=?)) and d is null  and e is not null )", qc.toSqlString());
		assertArrayEquals(new Object[] { 1, "x", 3 }, qc.getValueArr());
	}

	@Test
	public void blankCriteriaAndNullValueArraysAreSkipped() {
		// The null child and the empty or() are skipped. The single-child or still gets its own
		// parentheses.
		QueryCriterion qc = QueryExpression.and(null, QueryExpression.or(), QueryExpression.eq("a", 1),
				QueryExpression.or(QueryExpression.isNull("b")));

		assertEquals("(a=? and (b is null ))", qc.toSqlString());
		assertArrayEquals(new Object[] { 1 }, qc.getValueArr());
		assertEquals("", QueryExpression.and().toSqlString());
		// When no criterion has values, getValueArr returns null rather than an empty array.
		assertNull(QueryExpression.and(QueryExpression.isNull("b")).getValueArr());
	}

	@Test
	public void notInRendersOnePlaceholderPerValue() {
		QueryCriterion qc = QueryExpression.notIn("id", new Object[] { 1, 2, 3 });

		assertEquals("id not in (?, ?, ?)", qc.toSqlString());
		assertArrayEquals(new Object[] { 1, 2, 3 }, qc.getValueArr());
		assertEquals("id not in (1, 2, 3)", qc.toString());
		assertEquals("(x=5 and id not in (1, 2, 3))", QueryExpression.and(QueryExpression.eq("x", 5), qc).toString());
		// An empty value array still renders, as an empty pair of parentheses.
		assertEquals("id not in ()", QueryExpression.notIn("id", new Object[0]).toSqlString());
	}

	@Test
	public void orderListRendersAscAndDesc() {
		QueryOrderList qoList = new QueryOrderList(QueryOrder.asc("a"));
		qoList.add(QueryOrder.desc("b"));

		// Orders are joined by a bare comma. An empty list renders "" and reports hasOrder() as
		// false.
		assertEquals("a asc,b desc", qoList.toSqlString());
		assertEquals("", new QueryOrderList().toSqlString());
		assertFalse(new QueryOrderList().hasOrder());
	}

}
