/*
 * Adds writes to the model-finder base for one table: single and batch insert, update and delete,
 * plus raw SQL execution. Inserts follow the key-generation mode chosen at construction. Assigned
 * mode calls doBeforeInsert and then runs the subclass's insert SQL with the entity's named
 * parameters, while identity mode runs it with a GeneratedKeyHolder and passes the generated keys
 * to doAfterInsert. Updates use the subclass's update SQL with the same named parameters, and
 * deletes build a where clause from each entity's key condition. Most operations log a failure at
 * debug level and rethrow it as DBRuntimeException, and every overload without a table name falls
 * back to the constructor's table.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.DBRuntimeException;
import com.galmetec.dbcore.dbbase.ITableModel;
import com.galmetec.dbcore.dbbase.ITableTemplateDAO;
import com.galmetec.dbcore.query.QueryCriterion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * 基于spring的Jdbc查询dao模板基类
 * 
 */
public abstract class JdbcTableTemplateDAO<T extends ITableModel> extends JdbcModelFindDAO<T> implements
        ITableTemplateDAO<T> {

    private static Logger logger = LoggerFactory.getLogger(JdbcTableTemplateDAO.class);
    /**
     * Key modes for the constructor: any value other than KEYGENERATETYPE_IDENTITY is handled as
     * assigned.
     */
    public final static int KEYGENERATETYPE_ASSIGNED = 1;
    public final static int KEYGENERATETYPE_IDENTITY = 2;
    
    private String tableName;
    /**
     * Fixed at construction; it decides for every insert whether generated keys are read back from
     * the database.
     */
    private int keyGenerateType;
    


    /**
     * Gives the finder base a bean-property row mapper for the model class; the table name kept
     * here drives every write and the count SQL.
     */
    public JdbcTableTemplateDAO(Class<T> persistentClass, String tableName, int keyGenerateType) {
        super(new BeanPropertyRowMapper(persistentClass));
        this.tableName = tableName;
        this.keyGenerateType = keyGenerateType;

    }

    /**
     * Called only before an assigned-key insert, so any changes it makes to the entity show up in
     * the named parameters that get bound.
     */
    public abstract void doBeforeInsert(T entity);

    /**
     * Called only after an identity insert, with the holder filled by the database's generated
     * keys, before the entity is returned.
     */
    public abstract void doAfterInsert(T entity, KeyHolder keyHolder);

    /**
     * Must use named placeholders matching the keys of getNamedParameters(), since both insert
     * paths bind that map.
     */
    public abstract String getInsertSql(String tableName);

    /**
     * Run once per entity by insertBatch, each time with that entity's named parameters.
     */
    public abstract String getBatchInsertSql(String tableName);

    /**
     * Shared by update and updateBatch, and bound with each entity's named parameters.
     */
    public abstract String getUpdateSql(String tableName);


    /**
     * Counts rows of the constructor's table, without any condition.
     */
    @Override
    public String getFindCountSql() {
        return "select count(*) from " + tableName;
    }

    /**
     * Asks the finder for at most one row matching the key condition. An empty result gives null,
     * and when several rows match only the first is returned, in whatever order the database
     * yields them, since no ordering is passed.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T findByKey(QueryCriterion keyCondition) throws DBRuntimeException {

        try{
            List<T> result = findLimitByCondition(keyCondition, null, 1);
            if (result.size() <= 0) {
                return null;
            } else {
                return result.get(0);
            }
        }catch(Exception ex){
            logger.debug(ex.getMessage(), ex);
            throw new DBRuntimeException(ex);
        }

    }


    /**
     * Routes on keyGenerateType: 2 goes to identityInsert, and 1 or any other value goes to
     * assignedInsert; the entity passed in is the one returned.
     */
    public T insert(T entity) throws DBRuntimeException {

        if(keyGenerateType == KEYGENERATETYPE_IDENTITY){
            return identityInsert(entity, tableName);
        }else{
            return assignedInsert(entity, tableName);
        } 

    }

    public T insert(T entity, String tableName) throws DBRuntimeException {
        if(keyGenerateType == KEYGENERATETYPE_IDENTITY){
            return identityInsert(entity, tableName);
        }else{
            return assignedInsert(entity, tableName);
        }
    }

    private T assignedInsert(T entity, String tableName) throws DBRuntimeException {
        try {
            doBeforeInsert(entity);
            String insertSql = getInsertSql(tableName);
            logger.debug("insertSql: {}", insertSql);
            // The map is bound by placeholder name; the row is written as given and no key is read
            // back.
            getSimpleJdbcTemplate().update(insertSql, entity.getNamedParameters());
            return entity;
        } catch (Exception ex) {
            logger.debug(ex.getMessage(), ex);
            throw new DBRuntimeException(ex);
        }
    }

    private T identityInsert(T entity, String tableName) throws DBRuntimeException {
        try {
            String insertSql = getInsertSql(tableName);
            logger.debug("insertSql: {}", insertSql);
            KeyHolder keyHolder = new GeneratedKeyHolder();
            // Uses the named-parameter operations because the update that takes a KeyHolder lives
            // there; doBeforeInsert is not called on this path.
            getSimpleJdbcTemplate().getNamedParameterJdbcOperations().update(insertSql,
                    new MapSqlParameterSource(entity.getNamedParameters()), keyHolder);

            doAfterInsert(entity, keyHolder);
            return entity;
        } catch (Exception ex) {
            logger.debug(ex.getMessage(), ex);
            throw new DBRuntimeException(ex);
        }

    }

    public T update(T entity) throws DBRuntimeException {
        return update(entity, tableName);
    }

    public T update(T entity, String tableName) throws DBRuntimeException {

        try {
            String updateSql = getUpdateSql(tableName);
            logger.debug("updateSql: {}", updateSql);
            getSimpleJdbcTemplate().update(updateSql, entity.getNamedParameters());
            return entity;
        } catch (Exception ex) {
            logger.debug(ex.getMessage(), ex);
            throw new DBRuntimeException(ex);
        }

    }

    public void delete(T entity) throws DBRuntimeException {
        delete(entity, tableName);
    }

    /**
     * If the key condition is null or its SQL is blank, no where clause is added and the statement
     * deletes every row of the table.
     */
    public void delete(T entity, String tableName) throws DBRuntimeException {

       
        try {
            String sql = "delete from "+ tableName;

            QueryCriterion qc = entity.getKeyCondition();
            if (isHasQueryCondition(qc)) {
                String queryStr = qc.toSqlString();
                sql += " where " + queryStr;

                logger.debug("deleteSql: {}", sql);
                logger.debug(ArrayUtils.toString(qc.getValueArr()));

                // The values come from the same criterion as the SQL text, so their order matches
                // its placeholders.
                getJdbcTemplate().update(sql, qc.getValueArr());
            } else {
                logger.debug("deleteSql: {}", sql);
                getJdbcTemplate().update(sql);
            }
        } catch (Exception ex) {
            logger.debug(ex.getMessage(), ex);
            throw new DBRuntimeException(ex);
        }

    }

    public int deleteByCondition(QueryCriterion qc) throws DBRuntimeException {
        return deleteByCondition(qc, tableName);
    }

    /**
     * Returns the number of rows removed, which is every row when there is no usable condition;
     * exceptions from the template are not wrapped here.
     */
    public int deleteByCondition(QueryCriterion qc, String tableName) throws DBRuntimeException {

       
        String sql = "delete from "+ tableName;

        // 增加查询条件
        if (isHasQueryCondition(qc)) {
            String queryStr = qc.toSqlString();
            sql += " where " + queryStr;

            logger.debug("deleteSql: {}", sql);
            logger.debug(ArrayUtils.toString(qc.getValueArr()));

            int updateCount = getJdbcTemplate().update(sql, qc.getValueArr());
            return updateCount;

        } else {
            logger.debug("deleteSql: {}", sql);
            int updateCount = getJdbcTemplate().update(sql);
            return updateCount;
        }

    }



    /**
     * 根据实体列表，批量插入
     * 
     * @param entityList
     * @return
     * @throws DBRuntimeException
     */
    public int[] insertBatch(List<T> entityList) throws DBRuntimeException {
        return insertBatch(entityList, tableName);
    }

    /**
     * 根据实体列表，批量插入
     * 
     * @param entityList
     * @return
     * @throws DBRuntimeException
     */
    public int[] insertBatch(List<T> entityList, String tableName) throws DBRuntimeException {
        // Named parameters are collected in list order, so the returned counts line up with
        // entityList: counts[i] belongs to entity i.
        try {
            @SuppressWarnings("unchecked")
            Map<String, Object>[] namedParametersArr = new Map[entityList.size()];

            for (int i = 0; i < entityList.size(); i++) {
                namedParametersArr[i] = entityList.get(i).getNamedParameters();
            }

            String batchInsertSql = getBatchInsertSql(tableName);
            logger.debug("batchInsertSql: {}", batchInsertSql);
            return getSimpleJdbcTemplate().batchUpdate(batchInsertSql, namedParametersArr);
        } catch (Exception ex) {
            logger.debug(ex.getMessage(), ex);
            throw new DBRuntimeException(ex);
        }

    }

    public int insertBatchSingle(List<T> entityList) throws DBRuntimeException {
        return insertBatchSingle(entityList, tableName);
    }

    /**
     * Inserts one entity at a time so a bad row does not stop the rest. Each failure logs the
     * entity and the error at warn level and is skipped, and the result counts only successes:
     * five entities with the second failing return 4.
     */
    public int insertBatchSingle(List<T> entityList, String tableName) throws DBRuntimeException {
        int count = 0;
        for (T entity : entityList) {
            try {
                this.insert(entity, tableName);
                count++;
            } catch (Exception e) {
                logger.warn("insert error:{}",
                        new ReflectionToStringBuilder(entity, ToStringStyle.SHORT_PREFIX_STYLE).toString());
                logger.warn(e.getMessage(), e);
            }

        }
        return count;
    }



    /**
     * Builds one named-parameter map per entity in list order; an empty list gives an empty array.
     */
    private Map<String, Object>[] getUpdateBatchNamedParameters(List<T> entityList) {
        @SuppressWarnings("unchecked")
        Map<String, Object>[] namedParametersArr = new Map[entityList.size()];
        for (int i = 0; i < entityList.size(); i++) {
            namedParametersArr[i] = entityList.get(i).getNamedParameters();
        }
        return namedParametersArr;
    }

    /**
     * 根据实体列表，批量更新
     * 
     * @param entityList
     * @return
     * @throws DBRuntimeException
     */
    public int[] updateBatch(List<T> entityList) throws DBRuntimeException {
        return updateBatch(entityList, tableName);
    }

    public int[] updateBatch(List<T> entityList, String tableName) throws DBRuntimeException {
        try {
            Map<String, Object>[] namedParametersArr = getUpdateBatchNamedParameters(entityList);
            String batchUpdateSql = getUpdateSql(tableName);
            logger.debug("batchUpdateSql: {}", batchUpdateSql);
            return getSimpleJdbcTemplate().batchUpdate(batchUpdateSql, namedParametersArr);
        } catch (Exception ex) {
            logger.debug(ex.getMessage(), ex);
            throw new DBRuntimeException(ex);
        }

    }

    /**
     * Caller-supplied SQL replaces getUpdateSql, so its named placeholders must match the
     * entities' parameter maps.
     */
    public int[] updateBatchBySql(List<T> entityList, String updateSql) throws DBRuntimeException {

        try {
            Map<String, Object>[] namedParametersArr = getUpdateBatchNamedParameters(entityList);
            logger.debug("batchUpdateSql: {}", updateSql);
            return getSimpleJdbcTemplate()
                    .batchUpdate(updateSql, namedParametersArr);
        } catch (Exception ex) {
            logger.debug(ex.getMessage(), ex);
            throw new DBRuntimeException(ex);
        }
    }




    /**
     * 根据实体列表，批量删除
     * 
     * @param entityList
     * @return
     * @throws DBRuntimeException
     */
    public int[] deleteBatch(List<T> entityList) throws DBRuntimeException {
        return deleteBatch(entityList, tableName);
    }

    /**
     * 根据实体列表，批量删除
     * 
     * @param entityList
     * @return
     * @throws DBRuntimeException
     */
    public int[] deleteBatch(List<T> entityList, String tableName) throws DBRuntimeException {

        // One delete statement serves the whole batch, so every entity's key condition must render
        // the same SQL as the first one's; only the value arrays differ per row.
        String sql = "delete from "+ tableName;

        List<Object[]> batchArgs = new ArrayList<Object[]>();
        try {
            for (int i = 0; i < entityList.size(); i++) {
                T entity = entityList.get(i);
                QueryCriterion qc = entity.getKeyCondition();
                batchArgs.add(qc.getValueArr());
            }
            // With an empty list no where clause is added and the batch has no argument rows.
            if (entityList.size() > 0) {
                T entity = entityList.get(0);
                QueryCriterion qc = entity.getKeyCondition();
                sql += " where " + qc.toSqlString();
            }
            logger.debug("batchDeleteSql: {}", sql);
            return getSimpleJdbcTemplate().batchUpdate(sql, batchArgs);
        } catch (Exception ex) {
            logger.debug(ex.getMessage(), ex);
            throw new DBRuntimeException(ex);
        }
    }



    /**
     * Runs any statement with positional arguments and returns the update count reported by the
     * template; failures become DBRuntimeException.
     */
    public int executeBySql(String sql, final Object... args) throws DBRuntimeException {


        try {

            return getSimpleJdbcTemplate().update(sql, args);

        } catch (Exception ex) {
            logger.debug(ex.getMessage(), ex);
            throw new DBRuntimeException(ex);
        }

    }


   
    @Override
    public String getTableName() {
        return tableName;
    }
   

}
