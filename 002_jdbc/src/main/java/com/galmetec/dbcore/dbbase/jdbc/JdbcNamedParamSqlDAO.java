package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.INamedParamSqlDAO;

import java.util.Map;

/**
<p>
<b>简单Jdbc SQL语句</b>，适合不支持JPA的数据库系统，如Sybase等。  
本类已知数据库Sql语句及相应的命名参数map，进行数据库语句的查询或执行。
</p>
<p>
本类为抽象类，需要子类继承实现具体的查询或执行。
</p>
<p>
本基类通过继承SimpleJdbcDaoSupport来实现。
</p>
@see SimpleJdbcDaoSupport
 */
public abstract class JdbcNamedParamSqlDAO extends JdbcSqlDAO implements INamedParamSqlDAO {
	
	/**
	 * SQL所需要的可变参数值
	 */
	private Map<String, Object> namedParam;

	/**
	 * 设置值
	 * @param namedParam Map<String, Object> 命名参数map，与原SQL语句相对应
	 */
	public void setNamedParam(Map<String, Object> namedParam) {
		// The map is kept by reference, so later changes to it affect the next execution. Keys
		// must match the :name placeholders in the SQL.
		this.namedParam = namedParam;
	}

	/**
	 * 获取命名参数map
	 * @return Map<String, Object> 获取当前的参数map
	 */
	public Map<String, Object> getNamedParam() {
		return namedParam;
	}

}
