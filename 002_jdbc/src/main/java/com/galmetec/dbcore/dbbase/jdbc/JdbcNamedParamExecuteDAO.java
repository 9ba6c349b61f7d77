/*
 * Executes the inherited SQL as an update, binding the inherited named-parameter map when one is
 * set, and returns the affected-row count boxed as an Object.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.INamedParamExecuteDAO;

/**
<p>
<b>简单Jdbc SQL执行</b>，适合不支持JPA的数据库系统，如Sybase等。  
本类结合数据库的SQL语句及命名参数，进行具体的数据库SQL语句的执行。
</p>
<p>
本基类通过继承SimpleJdbcDaoSupport来实现，执行时的语句均为update、delete或insert。不能进行查询的执行，只用于执行的
</p>
@see JdbcNamedParamSqlDAO
 */

public class JdbcNamedParamExecuteDAO extends JdbcNamedParamSqlDAO implements INamedParamExecuteDAO  {
	
	/**
	 * 不带返回类执行，一般用来执行数据库的update、delete、insert等操作
	 */
	public JdbcNamedParamExecuteDAO(){
		super();
	}
	
	public Object execute(){
		// Without a map, the SQL runs unbound through the plain template.
		if(this.getNamedParam()!=null){
			return this.getSimpleJdbcTemplate().update(this.getSql(),this.getNamedParam());
		}else{
			return this.getJdbcTemplate().update(this.getSql());
		}
	}

}
