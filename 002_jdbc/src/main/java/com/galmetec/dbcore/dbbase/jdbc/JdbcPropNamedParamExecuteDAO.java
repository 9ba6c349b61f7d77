/*
 * Executes the inherited SQL as an update with named parameters whose values come from a property
 * file, falling back to defaults from recordParam. Set the file path, prefix and recordParam, then
 * call init to load the reader before execute. Each execute rebuilds the parameter map from the
 * reader.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.DBRuntimeException;
import com.galmetec.dbcore.dbbase.IExecuteSqlDAO;
import com.galmetec.util.PropertyFileReader;

import java.util.HashMap;
import java.util.Map;

/**
<p>
<b>简单Jdbc SQL执行，命名参数使用属性文件配置的数据</b>，适合不支持JPA的数据库系统，如Sybase等。
它在JdbcSqlDAO基础上增加了命名参数的值，这个值从属性文件获取，属性文件中没有配置时使用recordParam中的默认值。
属性文件路径和前缀由set方法设定，设定后需调用init方法读取属性文件。
</p>
<p>
本基类通过继承SimpleJdbcDaoSupport来实现。
</p>
@see SimpleJdbcDaoSupport
 */
public class JdbcPropNamedParamExecuteDAO extends JdbcSqlDAO implements IExecuteSqlDAO {
	
	/**
	 * 属性文件的读取器
	 */
	PropertyFileReader reader;
	private String propertyFilePath;
	private String propertyPrefix;
	
	/**
	 * SQL所需要的可变参数值
	 */
	private Map<String,String> recordParam;

	/**
	 * Any loading failure is logged and rethrown as DBRuntimeException, so a bad path fails at
	 * init.
	 */
	public void init() {
		try{
			this.reader = PropertyFileReader.getInstance(propertyFilePath);
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			throw new DBRuntimeException(e);
		}		
	}
	@Override
	public Object execute() {
		Map<String, Object> recordParamMap = getNamedParamMap();
		if (recordParamMap != null) {
			return this.getSimpleJdbcTemplate().update(this.getSql(),
					recordParamMap);
		} else {
			return this.getJdbcTemplate().update(this.getSql());
		}
	}
	
	//获取命名参数map，这个是读取属性文件的值
	private Map<String, Object> getNamedParamMap() {
		Map<String, Object> recordParamMap = new HashMap<String, Object>();
		for (String key : this.recordParam.keySet()) {
			String paramValue = this.getParamValue(key, this.recordParam.get(key));
			recordParamMap.put(key, paramValue);
		}
		return recordParamMap;
	}
	
	//按照读取属性文件，获取命名参数value
	private String getParamValue(String paramName, String defaultValue) {
		// The property key is prefix plus parameter name: prefix "job." and name "id" look up
		// "job.id"; a missing key yields the recordParam default.
		String propertyName = this.propertyPrefix + paramName;
		String paramValue = this.reader.getPropertyValues(propertyName);
		if(paramValue == null){
			return defaultValue;
		}
		return paramValue;
	}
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
