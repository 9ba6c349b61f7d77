package com.galmetec.dbcore.dbbase;

/**
 * 输入JDBC方式的带“?”参数的SQL语句的修改或者删除或者 添加语句<br>
 * <br>
 */
public interface ISimpleExecuteDAO extends ISimpleSqlDAO, IExecuteSqlDAO
{

}
