package com.galmetec.dbcore.dbbase;

import java.util.Map;

/**
 * <b>类描述: </b>操作数据库的工具接口。<br>
 * <br>
 */
public interface IDaoUtil {
    
    /**
     * <b>功能描述:</b> 如果是修改或者删除或者 添加语句，返回影响数据库表的记录条数。<br>
     * <br>
     * 略<br>
     * @param sql
     * @return  放回修改的条数。<br>
     */
    int sqlExecute(String sql);
    
    /**
     * <b>功能描述:</b> 带参数语句的修改或者删除或者 添加。如果是修改或者删除或者 添加语句，返回影响数据库表的记录条数。<br>
     * <br>
     * 略<br>
     * @param sql
     * @param params
     * @return 放回修改的条数。<br>
     */
    int namedParamSqlExecute(String sql, Map<String, Object> params);
    
    /**
     * <b>功能描述:</b> 批量带参数语句的修改或者删除或者 添加。返回影响数据库表的记录条数。<br>
     * <br>
     * 略<br>
     * @param sql
     * @param paramsArray
     * @return
     */
    @SuppressWarnings("unchecked")
    int[] namedParamSqlBatchExecute(String sql, Map<String, Object>[] paramsArray);
}
