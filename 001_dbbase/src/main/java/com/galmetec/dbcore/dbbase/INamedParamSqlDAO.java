package com.galmetec.dbcore.dbbase;

import java.util.Map;

/**
 * 输入JDBC方式的带参数的SQL语句用的DAO接口<br>
 * <br>
 */
public interface INamedParamSqlDAO extends ISqlDAO
{
    /**
     * <b>功能描述:</b> 给SQL语句中的参数赋参数值。
     * sql语句中要加上名字（ name ）如update table_name set id=:id where id=:id1。<br>
     * <br>
     * 略<br>
     * @param valueMap
     */
    void setNamedParam(Map<String, Object> valueMap);
}
