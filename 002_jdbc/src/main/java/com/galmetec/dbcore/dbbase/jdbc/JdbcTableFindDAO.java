/*
 * Builds and runs read-only queries for one table whose rows map onto a model class. Every public
 * finder fills in defaults, namely the constructor's table name and -1 for no row limit or fetch
 * size. Each then funnels into one of two private query builders, which append an optional where
 * clause from a QueryCriterion and an optional order by from a QueryOrderList to the subclass's
 * select text. Each query runs on a fresh JdbcTemplate over the inherited DataSource, so per-call
 * max rows and fetch size never touch the shared template. Counting and paging reuse the same
 * condition rules.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.DBRuntimeException;
import com.galmetec.dbcore.dbbase.IModel;
import com.galmetec.dbcore.dbbase.ITableFindDAO;
import com.galmetec.dbcore.dbbase.Page;
import com.galmetec.dbcore.query.QueryCriterion;
import com.galmetec.dbcore.query.QueryOrderList;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

/**
 * 基于Jdbc的数据查询DAO模板基类
 * 
 */
public abstract class JdbcTableFindDAO<T extends IModel> extends SimpleJdbcDaoSupport implements ITableFindDAO<T> {

    private static final Logger log = LoggerFactory.getLogger(JdbcTableFindDAO.class);

    /**
     * Maps each result row onto a new instance of the model class by matching column names to bean
     * properties; it is shared by every finder and handed to JdbcPage.
     */
    private RowMapper modelRowMapper;

    /**
     * Default table used by every overload that takes no table name.
     */
    private String tableName;

    public JdbcTableFindDAO(Class<T> persistentClass, String tableName) {
        this.modelRowMapper = new BeanPropertyRowMapper(persistentClass);
        this.tableName = tableName;
    }


    /**
     * Supplies the select text that conditions and ordering are appended to, for whichever table
     * the caller chose; it must end where ' where ' and ' order by ' may legally follow.
     */
    public abstract String getFindSelectSql(String tableName);


    /**
     * Default count query; findCount appends the same where clause as the finders, and paging
     * hands this text to JdbcPage.
     */
    public String getFindCountSql(String tableName) {
        return "select count(*) from " + tableName;
    }


    public RowMapper getModelRowMapper() {
        return modelRowMapper;
    }

    public String getTableName() {
        return tableName;
    }


    /**
     * A condition counts only when it is non-null and its SQL text is not blank; a criterion with
     * blank text is treated like null, so its value array is never bound.
     */
    protected boolean isHasQueryCondition(QueryCriterion qc) {
        if (qc != null && !StringUtils.isBlank(qc.toSqlString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same test for ordering: null or blank ordering adds no order by clause.
     */
    private boolean isHasOrder(QueryOrderList qoList) {
        if (qoList != null && !StringUtils.isBlank(qoList.toSqlString())) {
            return true;
        } else {
            return false;
        }
    }




    private List<T> findLimitByCondition(String sql, QueryCriterion qc, QueryOrderList qoList, int maxCount,
            int fetchSize) throws DBRuntimeException {

        // Example: base 'select * from t', condition 'a = ?' with values [5] and order 'b desc'
        // give 'select * from t where a = ? order by b desc', run with 5 bound to the placeholder.
        StringBuffer sb = new StringBuffer(sql);
        // 增加查询条件
        if (isHasQueryCondition(qc)) {
            sb.append(" where ").append(qc.toSqlString());
        }
        // 增加排序
        if (isHasOrder(qoList)) {
            sb.append(" order by ").append(qoList.toSqlString());
        }
        String innerSql = sb.toString();
        log.debug(innerSql);

        // A new template per call keeps max rows and fetch size local to this one query.
        JdbcTemplate template = new JdbcTemplate(getDataSource());
        // Only positive values are applied; the -1 passed by the findAll paths leaves the row
        // count unbounded and the driver's fetch size unchanged.
        if (maxCount > 0) {
            template.setMaxRows(maxCount);
        }
        if (fetchSize > 0) {
            template.setFetchSize(fetchSize);
        }

        // 开始查询
        if (isHasQueryCondition(qc)) {
            Object[] valueArr = qc.getValueArr();
            logger.debug(innerSql);
            logger.debug(valueArr);
            return template.query(innerSql, valueArr, modelRowMapper);
        } else {
            logger.debug(innerSql);
            return template.query(innerSql, modelRowMapper);
        }
    }


    /**
     * Windowed variant: no max rows is set here; instead start and maxCount go to
     * StartLenResultSetExtractor, whose extracted result over the statement from
     * ScrollablePreparedStatementCreator is returned as the list.
     */
    private List<T> findLimitByCondition(String sql, QueryCriterion qc, QueryOrderList qoList, long start,
            int maxCount, int fetchSize) throws DBRuntimeException {

        StringBuffer sb = new StringBuffer(sql);
        // 增加查询条件
        if (isHasQueryCondition(qc)) {
            sb.append(" where ").append(qc.toSqlString());
        }
        // 增加排序
        if (isHasOrder(qoList)) {
            sb.append(" order by ").append(qoList.toSqlString());
        }
        String innerSql = sb.toString();
        log.debug(innerSql);

        JdbcTemplate template = new JdbcTemplate(getDataSource());

        if (fetchSize > 0) {
            template.setFetchSize(fetchSize);
        }

        // 开始查询
        if (isHasQueryCondition(qc)) {
            Object[] valueArr = qc.getValueArr();
            logger.debug(innerSql);
            logger.debug(valueArr);
            PreparedStatementCreator psc = new ScrollablePreparedStatementCreator(innerSql, valueArr);
            ResultSetExtractor rse = new StartLenResultSetExtractor(modelRowMapper, start, maxCount);
            return (List) template.query(psc, rse);
        } else {
            logger.debug(innerSql);
            PreparedStatementCreator psc = new ScrollablePreparedStatementCreator(innerSql);
            ResultSetExtractor rse = new StartLenResultSetExtractor(modelRowMapper, start, maxCount);
            return (List) template.query(psc, rse);
        }
    }

    /**
     * The findAll overloads pass no condition and no ordering, so they return every row of the
     * table, optionally read with a fetch size.
     */
    @Override
    public List<T> findAll() throws DBRuntimeException {
        return findAllByCondition(null, null);
    }

    @Override
    public List<T> findAll(String tableName) throws DBRuntimeException {
        return findAllByCondition(null, null, tableName);
    }

    @Override
    public List<T> findAll(int fetchSize) throws DBRuntimeException {
        return findAllByCondition(null, null, fetchSize);
    }

    @Override
    public List<T> findAll(int fetchSize, String tableName) throws DBRuntimeException {
        return findAllByCondition(null, null, fetchSize, tableName);
    }

    /**
     * A maxCount of -1 means no row limit.
     */
    @Override
    public List<T> findAllByCondition(QueryCriterion qc, QueryOrderList qoList) throws DBRuntimeException {
        return findLimitByCondition(qc, qoList, -1);
    }

    @Override
    public List<T> findAllByCondition(QueryCriterion qc, QueryOrderList qoList, String tableName)
            throws DBRuntimeException {
        return findLimitByCondition(qc, qoList, -1, tableName);
    }

    @Override
    public List<T> findAllByCondition(QueryCriterion qc, QueryOrderList qoList, int fetchSize)
            throws DBRuntimeException {
        return findLimitByCondition(qc, qoList, -1, fetchSize);
    }

    @Override
    public List<T> findAllByCondition(QueryCriterion qc, QueryOrderList qoList, int fetchSize, String tableName)
            throws DBRuntimeException {
        return findLimitByCondition(qc, qoList, -1, fetchSize, tableName);
    }

    /**
     * Overloads without a table name use the constructor's table; those without a fetch size pass
     * -1, so none is set.
     */
    @Override
    public List<T> findLimitByCondition(QueryCriterion qc, QueryOrderList qoList, int maxCount)
            throws DBRuntimeException {
        return findLimitByCondition(qc, qoList, maxCount, tableName);
    }

    @Override
    public List<T> findLimitByCondition(QueryCriterion qc, QueryOrderList qoList, int maxCount, String tableName)
            throws DBRuntimeException {
        return findLimitByCondition(getFindSelectSql(tableName), qc, qoList, maxCount, -1);
    }

    @Override
    public List<T> findLimitByCondition(QueryCriterion qc, QueryOrderList qoList, int maxCount, int fetchSize)
            throws DBRuntimeException {
        return findLimitByCondition(qc, qoList, maxCount, fetchSize, tableName);
    }

    @Override
    public List<T> findLimitByCondition(QueryCriterion qc, QueryOrderList qoList, int maxCount, int fetchSize,
            String tableName) throws DBRuntimeException {
        return findLimitByCondition(getFindSelectSql(tableName), qc, qoList, maxCount, fetchSize);
    }


    /**
     * startPoint and maxCount reach the extractor unchanged; these overloads only fill in the
     * table and a fetch size of -1.
     */
    @Override
    public List<T> findStartLimitByCondition(QueryCriterion qc, QueryOrderList qoList, long startPoint, int maxCount)
            throws DBRuntimeException {
        return findStartLimitByCondition(qc, qoList, startPoint, maxCount, tableName);
    }

    @Override
    public List<T> findStartLimitByCondition(QueryCriterion qc, QueryOrderList qoList, long startPoint, int maxCount,
            String tableName) throws DBRuntimeException {
        return findLimitByCondition(getFindSelectSql(tableName), qc, qoList, startPoint, maxCount, -1);
    }

    @Override
    public List<T> findStartLimitByCondition(QueryCriterion qc, QueryOrderList qoList, long startPoint, int maxCount,
            int fetchSize) throws DBRuntimeException {
        return findStartLimitByCondition(qc, qoList, startPoint, maxCount, fetchSize, tableName);
    }

    @Override
    public List<T> findStartLimitByCondition(QueryCriterion qc, QueryOrderList qoList, long startPoint, int maxCount,
            int fetchSize, String tableName) throws DBRuntimeException {
        return findLimitByCondition(getFindSelectSql(tableName), qc, qoList, startPoint, maxCount, fetchSize);
    }



    @Override
    public int findCount(QueryCriterion qc) throws DBRuntimeException {
        return findCount(qc, tableName);
    }

    /**
     * Appends the same where clause as the finders to the count SQL and binds the criterion's
     * values, or an empty array when there is no condition. Any failure is logged at debug level
     * and rethrown as DBRuntimeException.
     */
    @Override
    public int findCount(QueryCriterion qc, String tableName) throws DBRuntimeException {
        try {
            String sql = getFindCountSql(tableName);
            // 增加查询条件
            if (isHasQueryCondition(qc)) {
                String queryStr = qc.toSqlString();
                sql += " where " + queryStr;
                log.debug(sql);
                return getSimpleJdbcTemplate().queryForInt(sql, qc.getValueArr());
            } else {
                log.debug(sql);
                return getSimpleJdbcTemplate().queryForInt(sql, new Object[] { });
            }
        } catch (Exception ex) {
            log.debug(ex.getMessage(), ex);
            throw new DBRuntimeException(ex);
        }

    }

    @Override
    public Page findOnePage(QueryCriterion qc, QueryOrderList qoList, int inputPageNo, int onePageMaxCount)
            throws DBRuntimeException {
        return findOnePage(qc, qoList, inputPageNo, onePageMaxCount, tableName);
    }

    /**
     * Returns a JdbcPage built from the fresh template, the row mapper, both the count and select
     * SQL for the chosen table, the condition, the ordering, the requested page number and the
     * page size.
     */
    @Override
    public Page findOnePage(QueryCriterion qc, QueryOrderList qoList, int inputPageNo, int onePageMaxCount,
            String tableName) throws DBRuntimeException {
        JdbcTemplate template = new JdbcTemplate(getDataSource());
        return new JdbcPage(template, modelRowMapper, getFindCountSql(tableName), getFindSelectSql(tableName), qc,
                qoList, inputPageNo, onePageMaxCount);
    }

    @Override
    public Page findOnePage(QueryCriterion qc, QueryOrderList qoList, int inputPageNo, int onePageMaxCount,
            int fetchSize) throws DBRuntimeException {
        return findOnePage(qc, qoList, inputPageNo, onePageMaxCount, fetchSize, tableName);
    }

    /**
     * Same, but the fetch size is set for any value, without the check for a positive value that
     * the finders use.
     */
    @Override
    public Page findOnePage(QueryCriterion qc, QueryOrderList qoList, int inputPageNo, int onePageMaxCount,
            int fetchSize, String tableName) throws DBRuntimeException {
        JdbcTemplate template = new JdbcTemplate(getDataSource());
        template.setFetchSize(fetchSize);
        return new JdbcPage(template, modelRowMapper, getFindCountSql(tableName), getFindSelectSql(tableName), qc,
                qoList, inputPageNo, onePageMaxCount);
    }



}
