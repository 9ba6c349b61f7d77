package com.galmetec.dbcore.dbbase;

import java.util.List;
import java.util.Map;

/**
 * 输入JDBC方式的带名称参数SQL语句的查询 S
 * QL语句输入方式为select语法: attr1, attr2, ..., attrN<br>
 * <br>
 */
public interface INamedParamFindDAO extends INamedParamSqlDAO, IFindSqlDAO
{
    /**
     * <b>功能描述:</b> 针对指定的SQL语句执行相关查询操作。<br>
     * <br>
     * 略<br>
     * @param valueMap
     * @return
     */
    List findBySql(Map<String, Object> valueMap);
}
