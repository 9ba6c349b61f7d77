/*
 * Abstract DAO base that keeps a settable array of values alongside the SQL text it inherits from
 * JdbcSqlDAO.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.ISimpleSqlDAO;

/**
 * 
 * 基于简单sql的DAO抽象父类
 *
 */
public abstract class JdbcSimpleSqlDAO extends JdbcSqlDAO implements ISimpleSqlDAO {
	private Object[] valueArr;

	@Override
	public void setValueArr(Object[] valueArr) {
		this.valueArr = valueArr;
	}

    @Override
	public Object[] getValueArr() {
		return valueArr;
	}
}
