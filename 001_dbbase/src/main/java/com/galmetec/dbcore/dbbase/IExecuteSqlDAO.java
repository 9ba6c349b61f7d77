package com.galmetec.dbcore.dbbase;

/**
 * 根据已经指定的sql执行修改、删除等操作的数据库操作接口<br>
 * <br>
 */

public interface IExecuteSqlDAO extends ISqlDAO
{
    /**
     * 针对指定的SQL语句执行相关操作
     * 该sql语句所针对的值信息已经设置到改对象中，可以直接调用该方法。<br>
     * sql语句模式可以带也可以不带参数。如果是修改或者删除或者 添加语句，返回影响数据库表的记录条数。
     * @return 如果是修改或者删除或者 添加语句，返回影响数据库表的记录条数。
     */
    Object execute();

}
