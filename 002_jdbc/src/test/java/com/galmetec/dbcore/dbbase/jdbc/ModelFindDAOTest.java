/*
 * These tests check the find-only DAO against the person table: paging, offsets, counts and
 * ordering. PersonFindDAO supplies only a base select and a base count statement, and the asserted
 * results show that the DAO narrows these with the QueryCriterion and sorts them with the
 * QueryOrderList it is given. Before each test, fillTable gives the DAO the inherited data source
 * and seeds five rows. The assertions expect those rows to have ids 1 to 5 and names p1 to p5.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galmetec.dbcore.dbbase.Page;
import com.galmetec.dbcore.query.QueryCriterion;
import com.galmetec.dbcore.query.QueryExpression;
import com.galmetec.dbcore.query.QueryOrder;
import com.galmetec.dbcore.query.QueryOrderList;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.BeanPropertyRowMapper;

public class ModelFindDAOTest extends DbTestCase {

	public static class PersonFindDAO extends JdbcModelFindDAO<Person> {
		public PersonFindDAO() {
			// BeanPropertyRowMapper copies each result column into the Person property with the
			// matching name.
			super(new BeanPropertyRowMapper(Person.class));
		}

		@Override
		public String getFindSelectSql() {
			return "select * from person ";
		}

		@Override
		public String getFindCountSql() {
			return "select count(*) from person ";
		}
	}

	private PersonFindDAO dao = new PersonFindDAO();
	private QueryOrderList byId = new QueryOrderList(QueryOrder.asc("id"));
	/**
	 * Leaves out the row with id 1, so it matches 4 of the 5 seeded rows and the first is p2 when
	 * sorted by id.
	 */
	private QueryCriterion notFirst = QueryExpression.notIn("id", new Object[] { 1 });

	@Before
	public void fillTable() {
		// The data source is set again before every test, before any rows are seeded.
		dao.setDataSource(dataSource);
		insertRows("person", 5);
	}

	@Test
	public void findsAllAndByConditionWithOrder() {
		assertEquals(5, dao.findAll().size());
		// Ids 2 and 4 are excluded and every name is set, so ids 5, 3 and 1 remain and come back
		// in that order under the descending sort.
		QueryCriterion qc = QueryExpression.and(QueryExpression.notIn("id", new Object[] { 2, 4 }),
				QueryExpression.isNotNull("name"));
		assertEquals(Arrays.asList("p5", "p3", "p1"),
				names(dao.findAllByCondition(qc, new QueryOrderList(QueryOrder.desc("id")))));
	}

	@Test
	public void findsLimitedAndFromAnOffset() {
		assertEquals(Arrays.asList("p1", "p2"), names(dao.findLimitByCondition(null, byId, 2)));
		assertEquals(Arrays.asList("p2", "p3"), names(dao.findLimitByCondition(notFirst, byId, 2)));
		// The start is a zero-based offset. Skipping 1 row of p1..p5 and taking 2 gives p2 and p3.
		assertEquals(Arrays.asList("p2", "p3"), names(dao.findStartLimitByCondition(null, byId, 1, 2)));
		// The condition leaves p2..p5. Offset 2 skips p2 and p3, and a limit of 10 only returns
		// the two rows that are left.
		assertEquals(Arrays.asList("p4", "p5"), names(dao.findStartLimitByCondition(notFirst, byId, 2, 10)));
		// An offset equal to the row count gives an empty list, not an error.
		assertEquals(Collections.emptyList(), dao.findStartLimitByCondition(null, byId, 5, 2));
	}

	@Test
	public void countsWithAndWithoutCondition() {
		assertEquals(5, dao.findCount(null));
		assertEquals(4, dao.findCount(notFirst));
	}

	@Test
	public void findsOnePage() {
		Page page = dao.findOnePage(null, byId, 1, 2);
		assertEquals(Arrays.asList("p1", "p2"), names(page.getThisPageElements()));
		assertTrue(page.isFirstPage());
		assertTrue(page.hasNextPage());
		assertFalse(page.hasPreviousPage());
		assertEquals(2, page.getNextPageNumber());
		// The last page number is the row count divided by the page size, rounded up: 5 rows in
		// pages of 2 give page 3.
		assertEquals(3, page.getLastPageNumber());
		assertEquals(5, page.getTotalNumberOfElements());

		// The condition leaves 4 rows, sorted p5, p4, p3, p2. Page 2 of size 2 holds p3 and p2,
		// which are elements 3 and 4 counting from 1, and 4 rows make 2 pages, so this is the last
		// one.
		page = dao.findOnePage(notFirst, new QueryOrderList(QueryOrder.desc("id")), 2, 2);
		assertEquals(Arrays.asList("p3", "p2"), names(page.getThisPageElements()));
		assertEquals(3, page.getThisPageFirstElementNumber());
		assertEquals(4, page.getThisPageLastElementNumber());
		assertTrue(page.isLastPage());
		assertEquals(1, page.getPreviousPageNumber());
	}

	@Test
	public void pagePastTheEndIsTheShortLastPage() {
		// Page 9 is past the end, so it is clamped to the last page, 3, which holds only p5.
		Page page = dao.findOnePage(null, byId, 9, 2);
		assertEquals(3, page.getThisPageNumber());
		assertEquals(Arrays.asList("p5"), names(page.getThisPageElements()));
		// getPageSize reports how many elements this page holds, 1 here, not the requested size of
		// 2.
		assertEquals(1, page.getPageSize());
		assertEquals(5, page.getThisPageLastElementNumber());
		assertTrue(page.isLastPage());
		assertFalse(page.hasNextPage());
	}

	@Test
	public void pageOfAnEmptyTable() {
		jdbc.update("delete from person");
		Page page = dao.findOnePage(null, byId, 1, 2);
		assertEquals(Collections.emptyList(), page.getThisPageElements());
		assertEquals(0, page.getTotalNumberOfElements());
		assertEquals(1, page.getThisPageNumber());
		// With no rows, a request for page 2 still falls back to page 1, and the first element
		// number stays 1 even though the page is empty.
		page = dao.findOnePage(null, byId, 2, 2);
		assertEquals(1, page.getThisPageNumber());
		assertEquals(1, page.getThisPageFirstElementNumber());
	}
}
