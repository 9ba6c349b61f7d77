/*
 * Spring PreparedStatementCreator that prepares the given SQL with a scroll-insensitive, read-only
 * result set. It then binds the optional positional "?" values in array order.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.ArgumentPreparedStatementSetter;
import org.springframework.jdbc.core.PreparedStatementCreator;

/**
 * 
 * 以可滚动、只读的结果集创建PreparedStatement，并按顺序设置“?”参数值
 *
 */
public class ScrollablePreparedStatementCreator implements PreparedStatementCreator {

	private String sql;
	private Object[] values;

	public ScrollablePreparedStatementCreator(String sql) {
		// With no values, the field stays null and no parameters are bound.
		this(sql, null);
	}

	public ScrollablePreparedStatementCreator(String sql, Object[] values) {
		this.sql = sql;
		this.values = values;
	}

	@Override
	public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		// ArgumentPreparedStatementSetter binds values[i] to parameter i+1 and does nothing when
		// the array is null. The array length must therefore match the number of "?" placeholders.
		new ArgumentPreparedStatementSetter(values).setValues(ps);
		return ps;
	}
}
