/*
 * Person is the table model for person(id, name, age) used by these tests. getKeyCondition gives
 * the id-equality criterion that findByKey and delete rely on, and getNamedParameters supplies the
 * values for the :id, :name and :age placeholders in the templates' insert and update SQL.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.ITableModel;
import com.galmetec.dbcore.query.QueryCriterion;
import com.galmetec.dbcore.query.QueryExpression;

import java.util.HashMap;
import java.util.Map;

/**
 * 测试用的表模型，对应表person(id, name, age)
 */
public class Person implements ITableModel {

	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;
	private Integer age;

	public Person() {
	}

	public Person(Integer id, String name, Integer age) {
		this.id = id;
		this.name = name;
		this.age = age;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	@Override
	public QueryCriterion getKeyCondition() {
		// The current id is read at the time of the call, so after an identity insert sets the id,
		// the condition matches the new row.
		return QueryExpression.eq("id", id);
	}

	@Override
	public Map<String, Object> getNamedParameters() {
		// A fresh map is built on each call. The keys must match the placeholder names used in the
		// insert and update statements.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("name", name);
		params.put("age", age);
		return params;
	}
}
