/*
 * Executes the inherited SQL as an update, binding the inherited positional value array to ?
 * placeholders when it is non-null, and returns the affected-row count as an Object.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.ISimpleExecuteDAO;

/**
<p>
<b>简单Jdbc SQL执行</b>，适合不支持JPA的数据库系统，如Sybase等。  
本类结合数据库的SQL语句及数据库值，进行具体的数据库SQL语句的执行。
</p>
<p>
本基类通过继承SimpleJdbcDaoSupport来实现，执行是一般的insert等语句执行
</p>
@see JdbcSqlDAO
 */
public class JdbcSimpleExecuteDAO extends JdbcSimpleSqlDAO implements ISimpleExecuteDAO{

	/**
	 * 不带返回类执行，一般用来执行数据库的update、delete、insert等操作
	 */
	public JdbcSimpleExecuteDAO(){
		super();
	}
	
	@Override
	public Object execute() {
		if(this.getValueArr()!=null){
			return this.getJdbcTemplate().update(this.getSql(),this.getValueArr());
		}else{
			return this.getJdbcTemplate().update(this.getSql());
		}
	}

}
