/*
 * These tests check the full table-template DAO on the person table. PersonDAO supplies named
 * insert, update and select SQL and two insert hooks: under the assigned key type the asserted id
 * comes from doBeforeInsert, and under the identity type it comes from doAfterInsert reading the
 * KeyHolder. The tests cover single and batch insert, update and delete, lookup by key, counting,
 * and failures that reach the caller as DBRuntimeException.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galmetec.dbcore.dbbase.DBRuntimeException;
import com.galmetec.dbcore.query.QueryExpression;
import com.galmetec.dbcore.query.QueryOrder;
import com.galmetec.dbcore.query.QueryOrderList;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.jdbc.support.KeyHolder;

public class TableTemplateDAOTest extends DbTestCase {

	/**
	 * The placeholder names match the keys of Person.getNamedParameters. TableTemplateNewDAOTest
	 * reuses these builders.
	 */
	static String insertSql(String tableName) {
		return "insert into " + tableName + " (id, name, age) values (:id, :name, :age)";
	}

	static String updateSql(String tableName) {
		return "update " + tableName + " set name=:name, age=:age where id=:id";
	}

	public static class PersonDAO extends JdbcTableTemplateDAO<Person> {
		public PersonDAO(int keyGenerateType) {
			super(Person.class, "person", keyGenerateType);
		}

		@Override
		public void doBeforeInsert(Person entity) {
			// The id is 100 plus the current row count. Two seeded rows plus one identity insert
			// give 103.
			entity.setId(100 + findCount(null));
		}

		@Override
		public void doAfterInsert(Person entity, KeyHolder keyHolder) {
			entity.setId(keyHolder.getKey().intValue());
		}

		@Override
		public String getInsertSql(String tableName) {
			return insertSql(tableName);
		}

		@Override
		public String getBatchInsertSql(String tableName) {
			return insertSql(tableName);
		}

		@Override
		public String getUpdateSql(String tableName) {
			return updateSql(tableName);
		}

		@Override
		public String getFindSelectSql() {
			return "select * from person";
		}
	}

	private PersonDAO dao(int keyGenerateType) {
		PersonDAO dao = new PersonDAO(keyGenerateType);
		dao.setDataSource(dataSource);
		return dao;
	}

	@Test
	public void insertsWithIdentityOrAssignedKeyAndFindsByKey() {
		insertRows("person", 2);
		Person identity = dao(PersonDAO.KEYGENERATETYPE_IDENTITY).insert(new Person(null, "new", 1));
		// Two seeded rows come before it, so the generated key is 3.
		assertEquals(Integer.valueOf(3), identity.getId());

		PersonDAO assigned = dao(PersonDAO.KEYGENERATETYPE_ASSIGNED);
		assertEquals(Integer.valueOf(103), assigned.insert(new Person(null, "set", 2)).getId());
		assertEquals("set", assigned.findByKey(QueryExpression.eq("id", 103)).getName());
		assertEquals("new", assigned.findByKey(identity.getKeyCondition()).getName());
		// A key with no matching row returns null, not an exception.
		assertNull(assigned.findByKey(QueryExpression.eq("id", 7)));
	}

	@Test
	public void updatesAndDeletes() {
		insertRows("person", 4);
		PersonDAO dao = dao(PersonDAO.KEYGENERATETYPE_IDENTITY);
		dao.update(new Person(1, "renamed", 5));
		// Only the key is needed to delete, so the name and age can be null.
		dao.delete(new Person(2, null, null));

		assertEquals(Integer.valueOf(5), dao.findByKey(QueryExpression.eq("id", 1)).getAge());
		assertNull(dao.findByKey(QueryExpression.eq("id", 2)));
		// deleteByCondition returns the number of rows deleted: one row is named p3.
		assertEquals(1, dao.deleteByCondition(QueryExpression.eq("name", "p3")));
		assertEquals(Arrays.asList("renamed", "p4"), names(dao.findAllByCondition(null, new QueryOrderList(QueryOrder.asc("id")))));
		// A null condition deletes every remaining row, here renamed and p4.
		assertEquals(2, dao.deleteByCondition(null));
		assertEquals(0, dao.findCount(null));
	}

	@Test
	public void runsBatches() {
		PersonDAO dao = dao(PersonDAO.KEYGENERATETYPE_IDENTITY);
		List<Person> persons = Arrays.asList(new Person(1, "a", 1), new Person(2, "b", 2));
		// The result holds one update count per entity, in list order.
		assertArrayEquals(new int[] { 1, 1 }, dao.insertBatch(persons));
		// Only 2 of the 3 rows are counted. The row with a null name never reaches the table, as
		// the final c and d listing shows.
		assertEquals(2, dao.insertBatchSingle(Arrays.asList(new Person(null, "c", 3), new Person(null, null, 4),
				new Person(null, "d", 5))));

		// Arrays.asList holds the same Person objects, so these changes are what updateBatch
		// writes.
		persons.get(0).setAge(20);
		persons.get(1).setAge(30);
		assertArrayEquals(new int[] { 1, 1 }, dao.updateBatch(persons));
		assertEquals(Integer.valueOf(30), dao.findByKey(QueryExpression.eq("id", 2)).getAge());
		persons.get(0).setAge(40);
		// This caller-supplied SQL replaces getUpdateSql and sets only age, bound from each
		// entity's named parameters.
		dao.updateBatchBySql(persons, "update person set age=:age where id=:id");
		assertEquals(Integer.valueOf(40), dao.findByKey(QueryExpression.eq("id", 1)).getAge());
		// The trailing arguments bind the question marks in order: 50 to age and d to name.
		assertEquals(1, dao.executeBySql("update person set age=? where name=?", 50, "d"));
		assertEquals(Integer.valueOf(50), dao.findByKey(QueryExpression.eq("name", "d")).getAge());

		assertArrayEquals(new int[] { 1, 1 }, dao.deleteBatch(persons));
		assertEquals(Arrays.asList("c", "d"), names(dao.findAllByCondition(null, new QueryOrderList(QueryOrder.asc("id")))));
	}

	@Test(expected = DBRuntimeException.class)
	public void failingInsertSurfacesAsDBRuntimeException() {
		// Inserting with the same null name fails, and the failure must arrive as
		// DBRuntimeException.
		dao(PersonDAO.KEYGENERATETYPE_ASSIGNED).insert(new Person(null, null, 1));
	}

	@Test(expected = DBRuntimeException.class)
	public void failingSqlSurfacesAsDBRuntimeException() {
		dao(PersonDAO.KEYGENERATETYPE_ASSIGNED).executeBySql("update nosuchtable set age=?", 1);
	}
}
