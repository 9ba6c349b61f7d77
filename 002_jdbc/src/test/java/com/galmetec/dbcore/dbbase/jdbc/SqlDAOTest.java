/*
 * These tests check the DAOs and helpers that run a single SQL statement against the person table.
 * JdbcDaoUtil runs plain, named-parameter and batch statements. The find DAOs map rows either with
 * a row mapper or from a model instance. The question-mark and named-parameter DAOs take their SQL
 * and values through setters, and the property-file DAOs must be configured and then have init()
 * called before they run. Each test seeds rows with insertRows and checks the outcome directly
 * through jdbc.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.galmetec.dbcore.dbbase.DBRuntimeException;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.jdbc.core.BeanPropertyRowMapper;

public class SqlDAOTest extends DbTestCase {

	/**
	 * The rule gives each test a new directory and removes it afterwards, so the properties file
	 * never carries over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private int age(int id) {
		return jdbc.queryForInt("select age from person where id=?", id);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void daoUtilExecutesPlainNamedAndBatchSql() {
		insertRows("person", 3);
		JdbcDaoUtil util = new JdbcDaoUtil();
		util.setDataSource(dataSource);

		// The update has no where clause, so it touches all 3 seeded rows and returns 3.
		assertEquals(3, util.sqlExecute("update person set age=0"));
		assertEquals(1, util.namedParamSqlExecute("update person set age=5 where id=:id",
				Collections.<String, Object> singletonMap("id", 2)));
		// A null parameter map is accepted when the SQL has no named placeholders.
		assertEquals(1, util.namedParamSqlExecute("delete from person where id=3", null));
		Map<String, Object> first = new HashMap<String, Object>();
		first.put("id", 1);
		first.put("age", 7);
		// second starts as a copy of first, and then both of its keys are overwritten, so the two
		// maps bind different rows.
		Map<String, Object> second = new HashMap<String, Object>(first);
		second.put("id", 2);
		second.put("age", 8);
		// Each map is bound once, so id 1 gets age 7 and id 2 gets age 8. Row 3 was already
		// deleted, which leaves 2 rows.
		util.namedParamSqlBatchExecute("update person set age=:age where id=:id", new Map[] { first, second });

		assertEquals(7, age(1));
		assertEquals(8, age(2));
		assertEquals(2, jdbc.queryForInt("select count(*) from person"));
	}

	@Test
	public void findSqlDAOMapsRowsWithRowMapperOrBean() {
		insertRows("person", 2);
		JdbcFindSqlDAO byMapper = new JdbcFindSqlDAO(new BeanPropertyRowMapper(Person.class));
		byMapper.setDataSource(dataSource);
		byMapper.setSql("select * from person order by id");
		// This DAO is given a Person instance rather than a row mapper, and it still returns
		// Person objects whose names can be read.
		JdbcFindSqlDAO byBean = new JdbcFindSqlDAO(new Person());
		byBean.setDataSource(dataSource);
		byBean.setSql("select * from person where id=2");

		assertEquals(Arrays.asList("p1", "p2"), names(byMapper.findBySql()));
		assertEquals(Arrays.asList("p2"), names(byBean.findBySql()));
	}

	@Test
	public void simpleDAOsRunQuestionMarkSql() {
		insertRows("person", 3);
		JdbcSimpleExecuteDAO execute = new JdbcSimpleExecuteDAO();
		execute.setDataSource(dataSource);
		execute.setSql("update person set age=? where id=?");
		// The values bind positionally: 99 goes to age and 2 goes to id.
		execute.setValueArr(new Object[] { 99, 2 });
		assertEquals(1, execute.execute());
		execute.setSql("delete from person where id=3");
		// The array must be cleared, because the next statement has no placeholders.
		execute.setValueArr(null);
		assertEquals(1, execute.execute());

		JdbcSimpleFindDAO find = new JdbcSimpleFindDAO(Person.class);
		find.setDataSource(dataSource);
		find.setSql("select * from person where age>?");
		find.setValueArr(new Object[] { 50 });
		assertEquals(Arrays.asList("p2"), names(find.findBySql()));
		find.setSql("select * from person order by id");
		// findBySql(null) runs the new SQL without values. Row 3 was deleted, so only p1 and p2
		// remain.
		assertEquals(Arrays.asList("p1", "p2"), names(find.findBySql(null)));
	}

	@Test
	public void namedParamDAOsRunNamedSql() {
		insertRows("person", 3);
		JdbcNamedParamExecuteDAO execute = new JdbcNamedParamExecuteDAO();
		execute.setDataSource(dataSource);
		execute.setSql("update person set age=:age where id=:id");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", 2);
		params.put("age", 99);
		// The map keys match the :age and :id placeholders, and their order in the map does not
		// matter.
		execute.setNamedParam(params);
		assertEquals(1, execute.execute());
		execute.setSql("delete from person where id=3");
		execute.setNamedParam(null);
		assertEquals(1, execute.execute());

		JdbcNamedParamFindDAO find = new JdbcNamedParamFindDAO(new Person());
		find.setDataSource(dataSource);
		find.setSql("select * from person where age>:age");
		find.setNamedParam(Collections.<String, Object> singletonMap("age", 50));
		assertEquals(Arrays.asList("p2"), names(find.findBySql()));
		find.setSql("select * from person order by id");
		assertEquals(Arrays.asList("p1", "p2"), names(find.findBySql(null)));
	}

	@Test
	public void propNamedParamDAOsTakeFileValuesOverDefaults() throws Exception {
		insertRows("person", 3);
		File file = folder.newFile("params.properties");
		FileWriter writer = new FileWriter(file);
		writer.write("job.id=2\n");
		writer.close();
		Map<String, String> recordParam = new HashMap<String, String>();
		recordParam.put("id", "1");
		recordParam.put("age", "55");

		JdbcPropNamedParamExecuteDAO execute = new JdbcPropNamedParamExecuteDAO();
		execute.setDataSource(dataSource);
		execute.setPropertyFilePath(file.getPath());
		execute.setPropertyPrefix("job.");
		execute.setRecordParam(recordParam);
		// init() is called after the path, prefix and record parameters are set and before
		// execute. The SQL is set only afterwards.
		execute.init();
		execute.setSql("update person set age=:age where id=:id");
		assertEquals(1, execute.execute());
		assertEquals(55, age(2));
		assertEquals(10, age(1));

		JdbcPropNamedParamFindDAO find = new JdbcPropNamedParamFindDAO(new BeanPropertyRowMapper(Person.class));
		find.setDataSource(dataSource);
		find.setPropertyFilePath(file.getPath());
		find.setPropertyPrefix("job.");
		find.setRecordParam(recordParam);
		find.init();
		// id is 2 from the file and age is 55, which row 2 now has, so only p2 matches. If id came
		// from recordParam, p1 would match as well.
		find.setSql("select * from person where id=:id or age=:age order by id");
		assertEquals(Arrays.asList("p2"), names(find.findBySql()));
	}

	@Test
	public void propNamedParamDAOsFailAtInitWithoutTheirFile() {
		// The file is never created. init() must fail with DBRuntimeException, and it does so
		// without a data source being set.
		String missing = new File(folder.getRoot(), "missing.properties").getPath();
		JdbcPropNamedParamExecuteDAO execute = new JdbcPropNamedParamExecuteDAO();
		execute.setPropertyFilePath(missing);
		try {
			execute.init();
			fail();
		} catch (DBRuntimeException e) {
		}
		JdbcPropNamedParamFindDAO find = new JdbcPropNamedParamFindDAO(new Person());
		find.setPropertyFilePath(missing);
		try {
			find.init();
			fail();
		} catch (DBRuntimeException e) {
		}
	}

	@Test
	public void storedProcedureRuns() {
		insertRows("person", 2);
		// The procedure adds 1 to every age. The asserted results expect seeded ages of 10 and 20.
		jdbc.execute("create procedure older() modifies sql data update person set age=age+1");

		// The procedure is called by name with no arguments, using the same data source.
		new SimpleStoredProcedure(dataSource, "older").execute();

		assertEquals(11, age(1));
		assertEquals(21, age(2));
	}
}
