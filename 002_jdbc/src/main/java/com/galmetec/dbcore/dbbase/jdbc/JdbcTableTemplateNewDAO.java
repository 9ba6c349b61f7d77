/*
 * Provides the insert, update and delete side of a table DAO over Spring JDBC templates, on top of
 * the finder base it extends. Subclasses supply the insert, batch-insert and update SQL plus the
 * insert hooks. Each entity supplies its named-parameter map and its key condition. The key
 * generation type fixed at construction decides which insert path runs. Each operation has one
 * overload that uses the configured table name and one that takes an explicit table, and most log
 * any failure at debug level and rethrow it as DBRuntimeException.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import com.galmetec.dbcore.dbbase.DBRuntimeException;
import com.galmetec.dbcore.dbbase.ITableModel;
import com.galmetec.dbcore.dbbase.ITableTemplateDAO;
import com.galmetec.dbcore.dbbase.ITableTemplateNewDAO;
import com.galmetec.dbcore.query.QueryCriterion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * <p>Title:JDBC方式访问数据库的DAO基类</p>
 */

public abstract class JdbcTableTemplateNewDAO<T extends ITableModel> extends JdbcTableFindDAO<T> implements ITableTemplateDAO<T>, ITableTemplateNewDAO<T> {
  private static Logger logger = LoggerFactory.getLogger(JdbcTableTemplateNewDAO.class);

  /**
   * Key values come from the entity itself; this selects the path that calls doBeforeInsert before
   * running the insert.
   */
  public static final int KEYGENERATETYPE_ASSIGNED=1;//主键指定类型
  /**
   * The database generates the key; this selects the path that calls doAfterInsert with the
   * generated keys.
   */
  public static final int KEYGENERATETYPE_IDENTITY=2;//自增类型
  /**
   * Read by both insert overloads; only the exact value 2 selects the identity path, and any other
   * value, such as 0, falls to the assigned path.
   */
  private int keyGenerateType;

  public JdbcTableTemplateNewDAO(Class<T> persistentClass, String tableName,int keyGenerateType) {
    super(persistentClass,tableName);
    this.keyGenerateType=keyGenerateType;
  } 

  /**
   * 收集插入前处理容器接口方法
   * @param entity T
   */
  public abstract void doBeforeInsert(T entity);

  /**
   * 收集插入后处理容器接口方法
   * @param entity T
   */
  public abstract void doAfterInsert(T entity, KeyHolder keyHolder);

  /**
   * Must return named-parameter SQL whose parameter names match the keys of the entity's
   * getNamedParameters map.
   */
  public abstract String getInsertSql(String tableName);

  public abstract String getBatchInsertSql(String tableName);
  

  /**
   * Serves both single updates and updateBatch, so it must bind one entity's named parameters per
   * execution.
   */
  public abstract String getUpdateSql(String tableName);

  public T findByKey(QueryCriterion keyCondition) throws DBRuntimeException{
    return findByKey(keyCondition,getTableName());
  }    
  public T findByKey(QueryCriterion keyCondition,String tableName) throws DBRuntimeException{
    try{
      // Asks for at most one row matching the key condition, so a non-unique condition silently
      // yields just the first match.
      List<T> result = findLimitByCondition(keyCondition,null,1,tableName);
      // An empty result maps to null rather than an exception.
      if(result.size() <= 0)
        return null;

        return result.get(0);
    }catch(Exception ex){
        logger.debug(ex.getMessage(),ex);
        throw new DBRuntimeException(ex);
    } 
}    

  public T insert(T entity) throws DBRuntimeException{
      if(this.keyGenerateType==KEYGENERATETYPE_IDENTITY){
        return identityInsert(entity,getTableName());
      }else{
        return assignedInsert(entity,getTableName());
      }
  }
  public T insert(T entity,String tableName) throws DBRuntimeException{
      if(this.keyGenerateType==KEYGENERATETYPE_IDENTITY){
        return identityInsert(entity,tableName);
      }else{
        return assignedInsert(entity,tableName);
      }
  }

  /**
   * Calls doBeforeInsert first, so the hook can set the key or other fields before
   * getNamedParameters is read.
   */
  private T assignedInsert(T entity,String tableName) throws DBRuntimeException{
    try{
      this.doBeforeInsert(entity);
      String insertSql = getInsertSql(tableName);
      logger.debug("insertSql: {}",insertSql);
      getSimpleJdbcTemplate().update(insertSql,entity.getNamedParameters());
      return entity;
    }catch(Exception ex){
        logger.debug(ex.getMessage(),ex);
        throw new DBRuntimeException(ex);
    }
  }
  /**
   * Unlike the assigned path, this path calls no before-insert hook.
   */
  private T identityInsert(T entity,String tableName) throws DBRuntimeException{
    try{
      String insertSql = getInsertSql(tableName);
      logger.debug("insertSql: {}",insertSql);
      // Collects the keys the driver reports for the inserted row so doAfterInsert can copy them
      // onto the entity.
      KeyHolder keyHolder = new GeneratedKeyHolder();
      getSimpleJdbcTemplate().getNamedParameterJdbcOperations().update(insertSql, 
      new MapSqlParameterSource(entity.getNamedParameters()),
      keyHolder);
      // Runs only after the update succeeds, so a failed insert never reaches the hook.
      this.doAfterInsert(entity, keyHolder);
      return entity;
    }catch(Exception ex){
        logger.debug(ex.getMessage(),ex);
        throw new DBRuntimeException(ex);
    }
  }
  public T update(T entity) throws DBRuntimeException{
    return update(entity,getTableName());
  }
  public T update(T entity,String tableName) throws DBRuntimeException{
    try{
      String updateSql = getUpdateSql(tableName);
      logger.debug("updateSql: {}",updateSql);
      getSimpleJdbcTemplate().update(updateSql,entity.getNamedParameters());
      return entity;
    }catch(Exception ex){
      logger.debug(ex.getMessage(),ex);
      throw new DBRuntimeException(ex);
    }
  }
  public void delete(T entity) throws DBRuntimeException{
      delete(entity,getTableName());
  }
  public void delete(T entity,String tableName) throws DBRuntimeException{
    try{
      String sql = "delete from " + tableName;
      // The key condition's SQL and its value array must line up positionally, because the values
      // are bound as ordinary "?" arguments.
      QueryCriterion qc = entity.getKeyCondition();
      if(isHasQueryCondition(qc)){
        String queryStr = qc.toSqlString();
        sql = sql + " where " + queryStr;
        logger.debug("deleteSql: {}",sql);
        logger.debug(ArrayUtils.toString(qc.getValueArr()));
        getJdbcTemplate().update(sql,qc.getValueArr());
      }else{
        logger.debug("deleteSql: {}",sql);
        getJdbcTemplate().update(sql);
      }
    }catch(Exception ex){
      logger.debug(ex.getMessage(),ex);
      throw new DBRuntimeException(ex);
    }
  }
  /**
   * Unlike the other operations, this path does not wrap failures, so they propagate as thrown.
   */
  public int deleteByCondition(QueryCriterion qc) throws DBRuntimeException{
      return deleteByCondition(qc,getTableName());
  }
  public int deleteByCondition(QueryCriterion qc,String tableName) throws DBRuntimeException{
    String sql = "delete from " + tableName;
    if(isHasQueryCondition(qc)){
      String queryStr = qc.toSqlString();
      sql = sql + " where " + queryStr;
      logger.debug("deleteSql: {}",sql);
      logger.debug(ArrayUtils.toString(qc.getValueArr()));
      int updateCount = getJdbcTemplate().update(sql,qc.getValueArr());
      return updateCount;
    }else{
      logger.debug("deleteSql: {}",sql);
      int updateCount = getJdbcTemplate().update(sql);
      return updateCount;
    }
  }
  public int[] insertBatch(List<T> entityList) throws DBRuntimeException{
      return insertBatch(entityList,getTableName());
  }
  public int[] insertBatch(List<T> entityList,String tableName) throws DBRuntimeException{
    try{
      @SuppressWarnings("unchecked")
	Map<String, Object>[] namedParametersArr = new Map[entityList.size()];
      for(int i =0;i<entityList.size();i++){
        namedParametersArr[i] = entityList.get(i).getNamedParameters();
      }
      String batchInsertSql = getBatchInsertSql(tableName);
      logger.debug("batchInsertSql: {}",batchInsertSql);
      // Runs all rows as one JDBC batch; a failure surfaces as a single DBRuntimeException rather
      // than per-row results.
      return getSimpleJdbcTemplate().batchUpdate(batchInsertSql,namedParametersArr);
    }catch(Exception ex){
      logger.debug(ex.getMessage(),ex);
      throw new DBRuntimeException(ex);
    }
  }
  public int insertBatchSingle(List<T> entityList) throws DBRuntimeException{
      return insertBatchSingle(entityList,getTableName());
  }
  /**
   * Inserts rows one at a time through insert, so the key generation type and its hooks apply to
   * each row.
   */
  public int insertBatchSingle(List<T> entityList,String tableName) throws DBRuntimeException{
      int count = 0;
       for (T entity : entityList) {
          try {
              this.insert(entity,tableName);
              count++;
          } catch (Exception e) {
              logger.warn("insert error:{}", new ReflectionToStringBuilder(entity,  ToStringStyle.SHORT_PREFIX_STYLE)
                      .toString());
              logger.warn(e.getMessage(), e);
          }
      }

      // Counts only successful inserts, e.g. five entities with two failures return 3.
      return count;
  }
  /**
   * Produces the same per-entity map array as insertBatch, indexed like entityList.
   */
  private Map<String, Object>[] getUpdateBatchNamedParameters(List<T> entityList){
    @SuppressWarnings("unchecked")
	Map<String, Object>[] namedParametersArr = new Map[entityList.size()];
    for(int i =0;i<entityList.size();i++){
      namedParametersArr[i] = entityList.get(i).getNamedParameters();
    }
    return namedParametersArr;
  }
  public int[] updateBatch(List<T> entityList) throws DBRuntimeException{
      return updateBatch(entityList,getTableName());
  }
  public int[] updateBatch(List<T> entityList,String tableName) throws DBRuntimeException{
    try{
      Map<String, Object>[] namedParametersArr = getUpdateBatchNamedParameters(entityList);
      String batchUpdateSql = getUpdateSql(tableName);
      logger.debug("batchUpdateSql: {}",batchUpdateSql);
      return getSimpleJdbcTemplate().batchUpdate(batchUpdateSql,namedParametersArr);
    }catch(Exception ex){
      logger.debug(ex.getMessage(),ex);
      throw new DBRuntimeException(ex);
    }
  }
  /**
   * Takes caller-supplied named-parameter SQL instead of getUpdateSql, with the same per-entity
   * binding.
   */
  public int[] updateBatchBySql(List<T> entityList,String updateSql) throws DBRuntimeException{
    try{
      Map<String, Object>[] namedParametersArr = getUpdateBatchNamedParameters(entityList);
      logger.debug("batchUpdateSql: {}",updateSql);
      return getSimpleJdbcTemplate().batchUpdate(updateSql,namedParametersArr);
    }catch(Exception ex){
      logger.debug(ex.getMessage(),ex);
      throw new DBRuntimeException(ex);
    }
  }
  public int[] deleteBatch(List<T> entityList) throws DBRuntimeException{
      return deleteBatch(entityList,getTableName()); 
  }
  /**
   * The where clause comes only from the first entity's key condition, so every entity's key
   * condition must render the same SQL with the same value count.
   */
  public int[] deleteBatch(List<T> entityList,String tableName) throws DBRuntimeException{
    String sql = "delete from " + tableName;
    List<Object[]> batchArgs = new ArrayList<Object[]>();
    try{
      // One positional argument array per entity, in list order, matching the returned count
      // array.
      for(int i =0;i<entityList.size();i++){
        T entity =  entityList.get(i);
        QueryCriterion qc = entity.getKeyCondition();
        batchArgs.add(qc.getValueArr());
      }
      if(entityList.size()>0){
        T entity =  entityList.get(0);
        QueryCriterion qc = entity.getKeyCondition();
        sql = sql + " where " + qc.toSqlString();
      }
      logger.debug("batchDeleteSql: {}",sql);
      return getSimpleJdbcTemplate().batchUpdate(sql,batchArgs);
    }catch(Exception ex){
      logger.debug(ex.getMessage(),ex);
      throw new DBRuntimeException(ex);
    }
  }
    /**
     * Runs arbitrary SQL with positional arguments and returns the affected row count.
     */
    public int executeBySql(String sql, Object ... args) throws DBRuntimeException{
        try{
            return getSimpleJdbcTemplate().update(sql, args);
        }catch(Exception ex){
          logger.debug(ex.getMessage(),ex);
          throw new DBRuntimeException(ex);
        }
    }

}
