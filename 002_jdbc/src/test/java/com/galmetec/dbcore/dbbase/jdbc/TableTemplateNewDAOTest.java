/*
 * These tests check the table-template variant whose methods also take a table name. The fixture
 * seeds person with 2 rows and person2 with 5. Forms given "person2" must read and change only
 * that table, while forms without a name use "person" from the constructor. getFindSelectSql
 * builds its select from whichever table name it receives.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galmetec.dbcore.dbbase.Page;
import com.galmetec.dbcore.query.QueryCriterion;
import com.galmetec.dbcore.query.QueryExpression;
import com.galmetec.dbcore.query.QueryOrder;
import com.galmetec.dbcore.query.QueryOrderList;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.support.KeyHolder;

public class TableTemplateNewDAOTest extends DbTestCase {

	public static class PersonNewDAO extends JdbcTableTemplateNewDAO<Person> {
		public PersonNewDAO() {
			// Keys are always generated by the database here, so doBeforeInsert has nothing to do
			// and doAfterInsert copies the key back.
			super(Person.class, "person", KEYGENERATETYPE_IDENTITY);
		}

		@Override
		public void doBeforeInsert(Person entity) {
		}

		@Override
		public void doAfterInsert(Person entity, KeyHolder keyHolder) {
			entity.setId(keyHolder.getKey().intValue());
		}

		@Override
		public String getInsertSql(String tableName) {
			return TableTemplateDAOTest.insertSql(tableName);
		}

		@Override
		public String getBatchInsertSql(String tableName) {
			return TableTemplateDAOTest.insertSql(tableName);
		}

		@Override
		public String getUpdateSql(String tableName) {
			return TableTemplateDAOTest.updateSql(tableName);
		}

		@Override
		public String getFindSelectSql(String tableName) {
			// Because the table comes from the argument, each find form can be pointed at a
			// different table.
			return "select * from " + tableName;
		}
	}

	private PersonNewDAO dao = new PersonNewDAO();
	private QueryOrderList byId = new QueryOrderList(QueryOrder.asc("id"));
	private QueryCriterion notFirst = QueryExpression.notIn("id", new Object[] { 1 });

	@Before
	public void fillTables() {
		dao.setDataSource(dataSource);
		insertRows("person", 2);
		insertRows("person2", 5);
	}

	@Test
	public void findsThroughTableNameForms() {
		assertEquals(5, dao.findAll("person2").size());
		// The forms with the extra 10 argument are expected to return the same rows as the forms
		// without it.
		assertEquals(5, dao.findAll(10, "person2").size());
		assertEquals(Arrays.asList("p2", "p3", "p4", "p5"), names(dao.findAllByCondition(notFirst, byId, "person2")));
		assertEquals(4, dao.findAllByCondition(notFirst, byId, 10, "person2").size());
		// The condition leaves p2..p5 of person2, and a limit of 2 gives p2 and p3.
		assertEquals(Arrays.asList("p2", "p3"), names(dao.findLimitByCondition(notFirst, byId, 2, "person2")));
		assertEquals(Arrays.asList("p2"), names(dao.findLimitByCondition(notFirst, byId, 1, 10, "person2")));
		// Offset 2 of p2..p5 starts at p4. A limit of 3 still yields only p4 and p5.
		assertEquals(Arrays.asList("p4", "p5"), names(dao.findStartLimitByCondition(notFirst, byId, 2, 3, "person2")));
		// Offset 1 skips p2, and a limit of 1 gives p3 alone.
		assertEquals(Arrays.asList("p3"), names(dao.findStartLimitByCondition(notFirst, byId, 1, 1, 10, "person2")));
		assertEquals(4, dao.findCount(notFirst, "person2"));
		// 5 rows in pages of 2 make 3 pages, and the last holds only p5.
		Page page = dao.findOnePage(null, byId, 3, 2, "person2");
		assertEquals(Arrays.asList("p5"), names(page.getThisPageElements()));
		assertEquals(3, page.getLastPageNumber());
		assertEquals(Arrays.asList("p3", "p4"), names(dao.findOnePage(null, byId, 2, 2, 10, "person2").getThisPageElements()));
	}

	@Test
	public void changesThroughTableNameForms() {
		Person added = dao.insert(new Person(null, "new", 1), "person2");
		// person2 already has 5 rows, so its identity column gives 6.
		assertEquals(Integer.valueOf(6), added.getId());
		assertEquals("new", dao.findByKey(added.getKeyCondition(), "person2").getName());
		added.setAge(9);
		dao.update(added, "person2");
		assertEquals(Integer.valueOf(9), dao.findByKey(QueryExpression.eq("id", 6), "person2").getAge());
		dao.delete(added, "person2");
		assertNull(dao.findByKey(QueryExpression.eq("id", 6), "person2"));
		assertEquals(1, dao.deleteByCondition(QueryExpression.eq("id", 5), "person2"));

		List<Person> persons = Arrays.asList(new Person(10, "a", 1), new Person(11, "b", 2));
		assertArrayEquals(new int[] { 1, 1 }, dao.insertBatch(persons, "person2"));
		// Only 1 is counted: the null-name entry is not stored, while c is.
		assertEquals(1, dao.insertBatchSingle(Arrays.asList(new Person(null, null, 3), new Person(null, "c", 4)), "person2"));
		persons.get(0).setName("a2");
		dao.updateBatch(persons, "person2");
		assertEquals("a2", dao.findByKey(QueryExpression.eq("id", 10), "person2").getName());
		assertArrayEquals(new int[] { 1, 1 }, dao.deleteBatch(persons, "person2"));
		// c has the highest generated id, so it sorts last, after the surviving p1..p4.
		assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "c"), names(dao.findAllByCondition(null, byId, "person2")));
		// Without a table name the count runs on person, which still has its 2 seeded rows.
		assertEquals(2, dao.findCount(null));
	}

	@Test
	public void plainFormsUseTheDAOsOwnTable() {
		// The insert goes to person, after p1 and p2, so the new id is 3.
		Person added = dao.insert(new Person(null, "new", 1));
		assertEquals(Arrays.asList("p1", "p2", "new"), names(dao.findAllByCondition(null, byId)));
		// Offset 1 skips p1, and a limit of 5 returns the 2 rows that are left.
		assertEquals(Arrays.asList("p2", "new"), names(dao.findStartLimitByCondition(null, byId, 1, 5)));
		assertEquals(Arrays.asList("new"), names(dao.findOnePage(null, byId, 2, 2).getThisPageElements()));
		added.setName("renamed");
		dao.update(added);
		assertEquals("renamed", dao.findByKey(QueryExpression.eq("id", 3)).getName());
		dao.delete(added);
		// With the new row gone, notFirst matches only p2.
		assertEquals(1, dao.deleteByCondition(notFirst));
		assertEquals(Arrays.asList("p1"), names(dao.findAll()));
		// No change in this test touched person2, so it keeps all 5 rows.
		assertEquals(5, dao.findCount(null, "person2"));
	}
}
