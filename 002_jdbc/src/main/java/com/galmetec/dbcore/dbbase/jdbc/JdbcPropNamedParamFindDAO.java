/*
 * Runs the inherited select with named parameters read from a property file and maps each row
 * through a RowMapper, either supplied or a BeanPropertyRowMapper built from an entity's class.
 * Configure the file path, prefix and recordParam by setters, and call init to load the reader
 * before findBySql. Each query rebuilds the parameter map from the reader, using recordParam
 * values as defaults for keys the file lacks.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.DBRuntimeException;
import com.galmetec.dbcore.dbbase.IFindSqlDAO;
import com.galmetec.util.PropertyFileReader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;

/**
<p>
<b>简单Jdbc查询，命名参数使用属性文件配置的数据</b>，适合不支持JPA的数据库系统，如Sybase等。  
本查询类结合数据库查询语句及相应的对象，返回数据库中查询的结果。
本类提供基本的查询方法。
</p>
<p>
本类的基本构造函数要求输入相应数据类型的RowMapper，主要用来转换返回的结果集合。
属性文件路径和前缀由set方法设定，设定后需调用init方法读取属性文件。
</p>
<p>
本基类通过继承SimpleJdbcDaoSupport来实现。
</p>
采取了默认的RowMapper查询实现
@see JdbcFindSqlDAO
 */
public class JdbcPropNamedParamFindDAO extends JdbcSqlDAO implements IFindSqlDAO {
	private static final Logger logger = LoggerFactory
			.getLogger(JdbcPropNamedParamFindDAO.class);
	/**
	 * 属性文件的读取器
	 */
	PropertyFileReader reader;
	private String propertyFilePath;
	private String propertyPrefix;
	/**
	 * 定义了查询结果集的已知类
	 */
	private RowMapper modelRowMapper;
	/**
	 * 获取查询结果集的类
	 * 
	 * @param modelRowMapper
	 *            结果集是类T的RowMapper。如RowMapper map = new
	 *            BeanPropertyRowMapper<TbSysParam>(TbSysParam.class);;
	 */
	public JdbcPropNamedParamFindDAO(RowMapper modelRowMapper) {
		super();
		this.modelRowMapper = modelRowMapper;

	};

	/**
	 * Only the runtime class of the sample entity is used; columns map to that class's bean
	 * properties by name.
	 */
	public JdbcPropNamedParamFindDAO(Serializable entity) {
		super();
		// 采用Spring默认的BeanPropertyRowMapper
		this.modelRowMapper = new BeanPropertyRowMapper(entity.getClass());

	};
	
	/**
	 * Logs and rethrows loading failures as DBRuntimeException; until this succeeds the reader is
	 * null and findBySql cannot resolve parameter values.
	 */
	public void init() {
		try{
			this.reader = PropertyFileReader.getInstance(propertyFilePath);
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			throw new DBRuntimeException(e);
		}		
	}

	/**
	 * 父类setSql之后，使用属性文件中的命名参数执行
	 */
	@Override
	public List findBySql() {
		Map<String, Object> recordParamMap = getNamedParamMap();
		return this.findBySql(recordParamMap);
	}

	/**
	 * 直接执行设置的sql和输入的命名参数查询结果。
	 * 
	 * @param namedParam
	 *            命名参数
	 * @return List<T> T为RowMapper的MappedClass
	 */
	private List findBySql(Map<String, Object> namedParam) {
		String sql = this.getSql();
		logger.debug("findBySql: {}", sql);
		if (namedParam != null) {
			if (logger.isDebugEnabled()) {
				logger.debug(MapUtil.mapToString(namedParam));
			}
			;
			// Named placeholders such as :id are bound from the map by Spring's named-parameter
			// template; every value here is a String from the file or from recordParam.
			return this.getSimpleJdbcTemplate().getNamedParameterJdbcOperations()
					.query(sql, namedParam, modelRowMapper);
		} else {
			return this.getJdbcTemplate().query(sql, modelRowMapper);
		}
	}
	
	//获取命名参数map，这个是读取属性文件的值
	private Map<String, Object> getNamedParamMap() {
		Map<String, Object> recordParamMap = new HashMap<String, Object>();
		// Every recordParam key becomes a query parameter, so recordParam must be set and must
		// cover every name the SQL uses.
		for (String key : this.recordParam.keySet()) {
			String paramValue = this.getParamValue(key, this.recordParam.get(key));
			recordParamMap.put(key, paramValue);
		}
		return recordParamMap;
	}
	
	//按照读取属性文件，获取命名参数value
	private String getParamValue(String paramName, String defaultValue) {
		// Looks up prefix plus name, e.g. prefix "report." with name "city" reads "report.city".
		String propertyName = this.propertyPrefix + paramName;
		String paramValue = this.reader.getPropertyValues(propertyName);
		if(paramValue == null){
			return defaultValue;
		}
		return paramValue;
	}
	/**
	 * SQL所需要的可变参数值
	 */
	private Map<String,String> recordParam;
	public void setPropertyFilePath(String propertyFilePath) {
		this.propertyFilePath = propertyFilePath;
	}
	public void setPropertyPrefix(String propertyPrefix) {
		this.propertyPrefix = propertyPrefix;
	}
	public void setRecordParam(Map<String, String> recordParam) {
		this.recordParam = recordParam;
	}
	
}
