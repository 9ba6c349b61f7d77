package com.galmetec.dbcore.dbbase;

import java.util.List;

/**
 * 输入JDBC方式的带“?”参数的SQL语句的查询语句
 * 输入方式设置sql语句以及给参数赋参数值<br>
 * <br>
 */
public interface ISimpleFindDAO extends ISimpleSqlDAO, IFindSqlDAO
{
    /**
     * <b>功能描述:</b> 针对指定的SQL语句执行相关查询操作。<br>
     * <br>
     * 略<br>
     * @param values
     * @return
     */
    List findBySql(Object[] values);
}
