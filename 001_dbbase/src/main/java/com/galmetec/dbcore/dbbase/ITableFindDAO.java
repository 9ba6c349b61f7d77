/*
 * Declares finder queries that take the table name as an explicit last argument, alongside the
 * finders inherited from IModelFindDAO, and return model lists, a count or a Page. Each query
 * pairs a QueryCriterion filter with a QueryOrderList ordering. The overloads differ in how the
 * row window is given: a row cap, an int offset pair, a long start index, or a page number with a
 * page size. Some overloads also take a group value. Every method reports failure through the
 * unchecked DBRuntimeException.
 */
package com.galmetec.dbcore.dbbase;

import com.galmetec.dbcore.query.QueryCriterion;
import com.galmetec.dbcore.query.QueryOrderList;

import java.util.List;

/**
 * 按指定表名查询Bussness Model的接口<br>
 * <br>
 */
public interface ITableFindDAO<T extends IModel> extends IModelFindDAO<T>
{
    List<T> findAll(String tableName) throws DBRuntimeException;

    List<T> findAll(int count, String tableName) throws DBRuntimeException;

    List<T> findAllByCondition(QueryCriterion queryCriterion,
            QueryOrderList orderList, String tableName) throws DBRuntimeException;

    List<T> findAllByCondition(QueryCriterion queryCriterion,
            QueryOrderList orderList, int maxRow, String tableName) throws DBRuntimeException;

    List<T> findLimitByCondition(QueryCriterion queryCriterion,
            QueryOrderList orderList, int length, String tableName) throws DBRuntimeException;

    List<T> findLimitByCondition(QueryCriterion queryCriterion,
            QueryOrderList orderList, int offset, int maxOffset, String tableName)
            throws DBRuntimeException;

    /**
     * The start index is a long here, while the offset overloads above take only int positions.
     */
    List<T> findStartLimitByCondition(QueryCriterion queryCriterion,
            QueryOrderList orderList, long startIndex, int maxOffset, String tableName)
            throws DBRuntimeException;

    List<T> findStartLimitByCondition(QueryCriterion queryCriterion,
            QueryOrderList orderList, long startIndex, int maxOffset, int group, String tableName)
            throws DBRuntimeException;

    /**
     * Takes only a criterion and no ordering, because just the number of matching rows is
     * returned.
     */
    int findCount(QueryCriterion queryCriterion, String tableName) throws DBRuntimeException;

    Page findOnePage(QueryCriterion queryCriterion, QueryOrderList orderList,
            int pageNo, int pageSize, String tableName) throws DBRuntimeException;

    Page findOnePage(QueryCriterion queryCriterion, QueryOrderList orderList,
            int pageNo, int pageSize, int group, String tableName) throws DBRuntimeException;
}
