package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.INamedParamFindDAO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;

/**
<p>
<b>简单Jdbc查询</b>，适合不支持JPA的数据库系统，如Sybase等。  
本查询类结合数据库查询语句及命名参数，返回数据库中查询的结果。
本类提供基本的查询方法。
</p>
<p>
本类的基本构造函数要求输入相应数据类型的RowMapper，主要用来转换返回的结果集合。
更多功能，可以使用本类的父类的功能，未编写到本类中，但实际使用中可以对父类进行引用
</p>
<p>
本基类通过继承SimpleJdbcDaoSupport来实现。
</p>
采取了默认的RowMapper查询实现
<pre>
用法举例:<br>
1、声明对象。
private INamedParamFindDAO hibernateFindSqlDAO;

public void setDataSource(DataSource dataSource){
	hibernateFindSqlDAO = new JdbcNamedParamFindDAO(new AccCityMapper());
	hibernateFindSqlDAO.setDataSource(dataSource);
}

2、定义执行的SQL语句，并采用对象默认的查询结果集来查询数据库。
hibernateFindSqlDAO.setSql("select tbSysParam.* from tbSysParam where XH=:xh");
hibernateFindSqlDAO.setNamedParam(Collections.singletonMap("xh", (Object) repId));
return (List&lt;TbSysParam&gt;)hibernateFindSqlDAO.findBySql();
</pre>
@see JdbcFindSqlDAO
 */
public class JdbcNamedParamFindDAO extends JdbcNamedParamSqlDAO implements INamedParamFindDAO{
    private static final Logger logger = LoggerFactory.getLogger(JdbcNamedParamFindDAO.class);

	/**
	 * 定义了查询结果集的已知类
	 */
	private RowMapper modelRowMapper;
	/**
	 * 获取查询结果集的类
	 * @param modelRowMapper 结果集是类T的RowMapper。如RowMapper map = new BeanPropertyRowMapper&lt;TbSysParam&gt;(TbSysParam.class);;
	 */
	public JdbcNamedParamFindDAO(RowMapper modelRowMapper){
		super();
		this.modelRowMapper = modelRowMapper;
		
	};
	
	/**
	 * Only the runtime class of entity is used; result columns map to its properties by name.
	 */
	public JdbcNamedParamFindDAO(Serializable entity){
		super();
		//采用Spring默认的BeanPropertyRowMapper
		this.modelRowMapper = new BeanPropertyRowMapper(entity.getClass());
		
	};
	
	/**
	 * 父类setSql和setNamedParam之后的执行
	 */
	@Override
	public List findBySql() {
		// Uses the map given to setNamedParam; a null map runs the SQL without parameters.
		return this.findBySql(this.getNamedParam());
	}
	
	/**
	 * 不用父类的属性，直接执行设置的sql和输入的命名参数查询结果。
	 * @param namedParam 命名参数
	 * @return List<T> T为RowMapper的MappedClass
	 */
	public List findBySql(Map<String, Object> namedParam) {
		// The stored named map is ignored here; only the argument is bound to the SQL from
		// getSql().
		String sql = this.getSql();
		logger.debug("findBySql: {}",sql);
		if(namedParam!=null){
			// The isDebugEnabled check avoids building the map string when debug logging is off.
			if(logger.isDebugEnabled()){logger.debug(MapUtil.mapToString(namedParam));};
		    return this.getSimpleJdbcTemplate().getNamedParameterJdbcOperations()
		    		.query(sql,namedParam,modelRowMapper);
		}else{
			return this.getJdbcTemplate().query(sql,modelRowMapper);
		}
	}
}
