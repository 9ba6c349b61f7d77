package com.galmetec.dbcore.dbbase;

import com.galmetec.dbcore.query.QueryCriterion;

import java.util.Map;

/**
 * 有表对应，并且其对应表中属性都要映射为类的属性 <br>
* <br>
 */
public interface ITableModel extends IModel
{
    /**
     * 返回数据模型对象相应的主键表达式对象
     * @return QueryCriterion 主键查询条件表达式<br>
     */
    QueryCriterion getKeyCondition();
    
    /**
     * <b>功能描述:</b> 获取对象属性名称和对象属性值的Map集合，其中key为对象属性名称，value为对象属性值。<br>
     * <br>
     * 略<br>
     * @return
     */
    Map<String,Object> getNamedParameters();
}
