package com.galmetec.dbcore.dbbase;

import java.util.List;

/**
 * 根据已经指定的sql或特定表查询的查询接口<br>
 * <br>
 */
public interface IFindSqlDAO extends ISqlDAO
{

    /**
     * 针对指定的SQL语句执行相关查询操作
     * 该sql语句所针对的值信息已经设置到改对象中，可以直接调用该方法。<br>
     * sql语句模式可以带也可以不带参数。
     * @return 返回对应的查询结果记录List。List中存放以bean形式存在<br>
     */
    List findBySql();

}
