package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.IFindSqlDAO;

import java.io.Serializable;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;

/**
<p>
<b>简单Jdbc查询</b>，适合不支持JPA的数据库系统，如Sybase等。  
本类执行设置的SQL语句并返回查询结果。  
本类的基本构造函数要求输入相应数据类型的RowMapper，主要用来转换返回的结果集合。
</p>

用法举例:<br>
<pre>
1、声明对象。
private IFindSqlDAO hibernateFindSqlDAO;

public void setDataSource(DataSource dataSource){
	hibernateFindSqlDAO = new JdbcFindSqlDAO(new AccCityMapper());
	hibernateFindSqlDAO.setDataSource(dataSource);
}
2、定义执行的SQL语句，并采用对象默认的查询结果集来查询数据库。
hibernateFindSqlDAO.setSql("select tbSysParam.* from tbSysParam");
return (List&lt;TbSysParam&gt;)hibernateFindSqlDAO.findBySql();
</pre>
 */
public class JdbcFindSqlDAO extends JdbcSqlDAO implements IFindSqlDAO{

	/**
	 * 定义了查询结果集的已知类
	 */
	private RowMapper modelRowMapper;
	/**
	 * 获取查询结果集的类
	 * @param modelRowMapper 转换查询结果集的RowMapper
	 */
	public JdbcFindSqlDAO(RowMapper modelRowMapper){
		super();
		this.modelRowMapper = modelRowMapper;
		
	};
	
	/**
	 * Only the runtime class of entity is used, not its field values; result columns map to that
	 * class's properties by name.
	 */
	public JdbcFindSqlDAO(Serializable entity){
		super();
		//采用Spring默认的BeanPropertyRowMapper
		this.modelRowMapper = new BeanPropertyRowMapper(entity.getClass());
		
	};
	
	@Override
	public List findBySql() {
		// The SQL from getSql() runs with no bound parameters, so it must be complete on its own.
		return this.getJdbcTemplate().query(getSql(),modelRowMapper);
	}
	

}
