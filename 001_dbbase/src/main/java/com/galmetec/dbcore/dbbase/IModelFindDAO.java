package com.galmetec.dbcore.dbbase;

import com.galmetec.dbcore.query.QueryCriterion;
import com.galmetec.dbcore.query.QueryOrderList;

import java.util.List;

/**
 * 数据库查询操作Bussness Model的接口<br>
 * <br>
 */
public interface IModelFindDAO<T extends IModel>
{
    /**
     * 查询表中所有记录
     * 
     * @return 返回对应表的所有记录List。List中存放为Model对象<br>
     * @throws DBRuntimeException
     */
    List<T> findAll() throws DBRuntimeException;

    
    /**
     * 查询表中所有记录，最多前count条记录被返回<br>
     * 
     * @param count 指定查询结果中记录的最大上限
     * @return 返回对应表的查询结果记录List。List中存放为Model对象<br>
     * @throws DBRuntimeException
     */
    List<T> findAll(int count) throws DBRuntimeException;

    /**
     * 带查询条件和查询排列顺序表达式的查询所有记录方法
     * 
     * @param queryCriterion
     *            查询条件表达式
     * @param orderList
     *            查询排列顺序表达式对象
     * @return 返回对应的查询结果记录List。List中存放为Model对象
     * @throws DBRuntimeException
     */
    List<T> findAllByCondition(QueryCriterion queryCriterion,
            QueryOrderList orderList) throws DBRuntimeException;

    /**
     * 带查询条件和查询排列顺序表达式的查询所有记录方法<br>
     * 最多maxRow条记录被返回<br>
     * 
     * @param queryCriterion
     *            查询条件表达式
     * @param orderList
     *            查询排列顺序表达式对象
     * @param maxRow
     *            指定查询结果中记录的最大上限
     * @return 返回对应表的查询结果记录List。List中存放为Model对象<br>
     * @throws DBRuntimeException
     */
    List<T> findAllByCondition(QueryCriterion queryCriterion,
            QueryOrderList orderList, int maxRow) throws DBRuntimeException;

    /**
     * 带查询条件和查询排列顺序表达式的分段查询记录方法<br>
     * 
     * @param queryCriterion
     *            查询条件表达式
     * @param orderList
     *            查询排列顺序表达式对象
     * @param length
     *            指定查询结果中返回的记录的数量上限
     * @return 返回对应表的查询结果记录List。List中存放为Model对象<br>
     * @throws DBRuntimeException
     */
    List<T> findLimitByCondition(QueryCriterion queryCriterion,
            QueryOrderList orderList, int length) throws DBRuntimeException;

    /**
     * 带查询条件和查询排列顺序表达式的分段查询记录方法。<br>
     * 返回第offset到maxOffset条数据(offset>maxOffset，返回空list)
     * 
     * @param queryCriterion
     *            查询条件表达式
     * @param orderList
     *            查询排列顺序表达式对象
     * @param offset
     *            指定从第offset条开始取
     * @param maxOffset
     *            指定从第maxOffset条结束
     * @return 返回对应表的查询结果记录List。List中存放为Model对象<br>
     * @throws DBRuntimeException
     */
    List<T> findLimitByCondition(QueryCriterion queryCriterion,
            QueryOrderList orderList, int offset, int maxOffset)
            throws DBRuntimeException;

    /**
     * 针对数据库结构中有自增长键的表，带查询条件和查询排列顺序表达式的分段查询记录方法<br>
     * 最多maxOffset条记录被返回<br>
     * 
     * @param queryCriterion
     *            查询条件表达式
     * @param orderList
     *            查询排列顺序表达式对象
     * @param startIndex
     *            指定开始key值
     * @param maxOffset
     *            指定从第maxOffset条结束<br>
     * @return 返回对应表的查询结果记录List。List中存放为Model对象<br>
     * @throws DBRuntimeException
     */
    List<T> findStartLimitByCondition(QueryCriterion queryCriterion,
            QueryOrderList orderList, long startIndex, int maxOffset)throws DBRuntimeException;
    
    /**
     * 针对数据库结构中有自增长键的表，带查询条件和查询排列顺序表达式的分段查询记录方法<br>
     * 最多maxOffset条记录被返回<br>
     * 
     * @param queryCriterion
     *            查询条件表达式
     * @param orderList
     *            查询排列顺序表达式对象
     * @param startIndex
     *            指定开始key值
     * @param maxOffset
     *            指定从第maxOffset条结束
     * @param group
     *            分组
     * 
     * @return 返回对应表的查询结果记录List。List中存放为Model对象<br>
     * @throws DBRuntimeException
     */
    List<T> findStartLimitByCondition(QueryCriterion queryCriterion,
            QueryOrderList orderList, long startIndex, int maxOffset, int group) throws DBRuntimeException;

    /**
     * 带查询条件的表达式的查询记录注数的方法<br>
     * 
     * @param queryCriterion
     * @return 满足给定条件记录结果注数<br>
     * @throws DBRuntimeException
     */
    int findCount(QueryCriterion queryCriterion) throws DBRuntimeException;

    /**
     * 带查询条件和查询排列顺序表达式的分页查询记录方法<br>
     * 
     * @param queryCriterion
     * @param orderList
     * @param pageNo
     * @param pageSize
     * @return 返回指定页的查询记录结果，查询结果封装在Paged数据结构中。<br>
     * @throws DBRuntimeException
     */
    Page findOnePage(QueryCriterion queryCriterion, QueryOrderList orderList,
            int pageNo, int pageSize) throws DBRuntimeException;
    
    /**
     * Overload of findOnePage with the same query, ordering and paging arguments plus group. group
     * is the same argument findStartLimitByCondition takes and documents as grouping. As with the
     * overload above, the result for the requested page comes back wrapped in a Page rather than
     * as a List.
     */
    Page findOnePage(QueryCriterion queryCriterion, QueryOrderList orderList,
            int pageNo, int pageSize, int group) throws DBRuntimeException;
}
