/*
 * Runs SQL updates through Spring's JDBC templates from the inherited DAO support: plain
 * statements, named-parameter statements and batches of named-parameter statements, each returning
 * affected-row counts.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.IDaoUtil;

import java.util.Map;

import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

/**
<p>
<b>简单Jdbc执行</b>，适合不支持JPA的数据库系统，如Sybase等。  
本类提供基本的SQL语句执行、命名参数SQL语句执行及命名参数批量执行的方法。
</p>
<p>
本类通过继承SimpleJdbcDaoSupport来实现。
</p>
 */
public class JdbcDaoUtil extends SimpleJdbcDaoSupport implements IDaoUtil {
	@Override
	public int sqlExecute(String sql) {
		return 
			this.getJdbcTemplate().update(sql);
	}

	public int namedParamSqlExecute(String namedParamSql,Map<String,Object> namedParam) {
		// With a null map the statement goes to the plain JdbcTemplate unparsed, so it must then
		// contain no named placeholders.
		if(namedParam!=null){
			return this.getSimpleJdbcTemplate().update(namedParamSql,namedParam);
		}else{
			return this.getJdbcTemplate().update(namedParamSql);
		}
	};
	
	public int[] namedParamSqlBatchExecute(String namedParamSql,Map<String,Object>[] namedParamArr) {
		return this.getSimpleJdbcTemplate().batchUpdate(namedParamSql,namedParamArr);
	};

}
