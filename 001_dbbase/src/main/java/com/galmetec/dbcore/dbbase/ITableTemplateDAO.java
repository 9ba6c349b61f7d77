package com.galmetec.dbcore.dbbase;

import com.galmetec.dbcore.query.QueryCriterion;

import java.util.List;

/**
 * 针对数据库表的总的接口<br>
 * <br>
 */
public interface ITableTemplateDAO<T extends ITableModel> extends IModelFindDAO<T>
{
    /**
     * 数据库表的按主键查询记录的方法
     *
     * 主键信息在getKeyCondition 方法中规定
     *
     * @param key
     *            表达式查询主键对应的对象<br>
     * @return 该key对应的主键字段的记录封装成一个对象。<br>
     * @throws DBRuntimeException
     */
    T findByKey(QueryCriterion key) throws DBRuntimeException;

    /**
     * 数据库表记录信息添加方法<br>
     *
     * 主键信息在getKeyCondition 方法中规定
     * @param model 添加对象描述信息<br>
     * @return 放回添加执行后的结果对象
     * @throws DBRuntimeException
     */
    T insert(T model) throws DBRuntimeException;

    /**
     * 数据库表记录信息添加方法<br>
     * 主键信息在getKeyCondition 方法中规定
     * @param model 添加对象描述信息<br>
     * @param options 功能选项<br>
     * @return 放回添加执行后的结果对象
     * @throws DBRuntimeException
     */
    T insert(T model, String options) throws DBRuntimeException;

    /**
     * 数据库表的对象记录信息修改方法<br>
     *
     * 主键信息在getKeyCondition 方法中规定
     * @param model <br>
     * @return 放回修改执行后的结果对象
     * @throws DBRuntimeException
     */
    T update(T model) throws DBRuntimeException;

    /**
     * 数据库表的对象记录信息修改方法<br>
     *
     * 主键信息在getKeyCondition 方法中规定
     *
     * @param model
     * @param options 功能选项
     * @return 放回修改执行后的结果对象
     * @throws DBRuntimeException
     */
    T update(T model, String options) throws DBRuntimeException;

    /**
     * 数据库表的对象记录信息删除方法<br>
     * 主键信息在getKeyCondition 方法中规定
     *
     * @param model 删除的对象<br>
     * @throws DBRuntimeException
     */
    void delete(T model) throws DBRuntimeException;
    
    /**
     * 数据库表的对象记录信息删除方法<br>
     * 主键信息在getKeyCondition 方法中规定
     *
     * @param model 删除的对象<br>
     * @param deleteColumnName 用来指定必须进行删除控制（即保证该锁定字段值没有改变）时的锁定字段名字<br>
     * @throws DBRuntimeException
     */
    void delete(T model, String deleteColumnName) throws DBRuntimeException;

    /**
     * 数据库表的对象记录信息按条件删除方法<br>
     *
     * @param queryCriterion 条件查询表达式<br>
     * @return 返回删除的记录数
     * @throws DBRuntimeException
     */
    int deleteByCondition(QueryCriterion queryCriterion) throws DBRuntimeException;
    
    /**
     * 数据库表的对象记录信息按条件删除方法<br>
     *
     * @param queryCriterion 条件查询表达式<br>
     * @param deleteColumnName 用来指定必须进行删除控制（即保证该锁定字段值没有改变）时的锁定字段名字<br>
     * @return 返回删除的记录数
     * @throws DBRuntimeException
     */
    int deleteByCondition(QueryCriterion queryCriterion,String deleteColumnName) throws DBRuntimeException;
    
    /**
     * 数据库表的对象集合记录信息按删除方法<br>
     *
     * @param collection 删除对象集合<br>
     * @param deleteColumnName 用来指定必须进行删除控制（即保证该锁定字段值没有改变）时的锁定字段名字<br>
     * @return 返回删除的记录数
     * @throws DBRuntimeException 
     */
    int[] deleteBatch(List<T> collection, String deleteColumnName) throws DBRuntimeException;

    /**
     * 数据库表的对象集合记录信息添加方法<br>
     *
     * 主键信息在getKeyCondition 方法中规定
     * 主键非自增长时，对应的key值为已经给定的唯一值
     * model的数据已经给定<br>
     *
     * @param modelList model集合<br>
     * @return 返回值的长度为：数据模型对象集合的长度
     * @throws DBRuntimeException
     */
    int[] insertBatch(List<T> modelList) throws DBRuntimeException;
    
    /**
     * 数据库表的对象集合记录信息添加方法<br>
     *
     * 主键信息在getKeyCondition 方法中规定
     * 主键非自增长时，对应的key值为已经给定的唯一值
     * model的数据已经给定<br>
     *
     * @param modelList model集合<br>
     * @param options 功能选项<br>
     * @return 返回值的长度为：数据模型对象集合的长度
     * @throws DBRuntimeException
     */
    int[] insertBatch(List<T> modelList,String options) throws DBRuntimeException;
    
    /**
     * Unlike insertBatch, which returns an int[] as long as the model list, this returns a single
     * int, so callers cannot match a result to an individual model.
     */
    int insertBatchSingle(List<T> modelList) throws DBRuntimeException;
    
    /**
     * Same single-int result as the overload above, with the function options string that
     * insert(T, String) and insertBatch(List, String) also accept.
     */
    int insertBatchSingle(List<T> modelList,String options) throws DBRuntimeException;
    
    /**
     * Batch counterpart of update(T) without options. It returns an int array rather than the
     * single int that insertBatchSingle returns.
     */
    int[] updateBatch(List<T> modelList) throws DBRuntimeException;
    
    /**
     * 用指定的SQL语句进行表的对象集合记录信息修改方法<br>
     * 
     * @param modelList
     * @param sql 指定的SQL语句
     * @return
     * @throws DBRuntimeException
     */
    int[] updateBatchBySql(List<T> modelList,String sql) throws DBRuntimeException;
    
    /**
     * 数据库表的对象集合记录信息修改方法<br>
     *
     *
     * @param params 修改对象集合
     * @param options 功能选项<br>
     * @return 返回修改的记录数
     * @throws DBRuntimeException
     */
    int[] updateBatch(List<T> params, String options) throws DBRuntimeException;
    
    /**
     * Overload of deleteBatch without deleteColumnName, so no lock field is named whose unchanged
     * value the delete must check.
     */
    int[] deleteBatch(List<T> modelList) throws DBRuntimeException;
    
    /**
     * params is varargs: a single Object[] argument is taken as the whole parameter array, not as
     * one parameter, and calling with no params passes an empty array.
     */
    int executeBySql(String sql,Object... params)throws DBRuntimeException;

    /**
     * 获取表名称<br>
     * @return 表名称
     */
    String getTableName();
}
