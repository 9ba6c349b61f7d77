/*
 * Abstract Spring JDBC DAO base that holds one settable SQL string, while the DataSource and
 * templates come from SimpleJdbcDaoSupport.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.ISqlDAO;

import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

/**
 * 
 * 基于参数化sql的DAO抽象父类
 *
 */
public abstract class JdbcSqlDAO extends SimpleJdbcDaoSupport implements ISqlDAO {

	private String sql;

	@Override
	public void setSql(String sql) {
		this.sql = sql;
	}

	@Override
	public String getSql() {
		return sql;
	}

}
