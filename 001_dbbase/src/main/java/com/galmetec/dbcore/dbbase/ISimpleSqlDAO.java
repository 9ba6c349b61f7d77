package com.galmetec.dbcore.dbbase;

/**
 * 输入JDBC方式的带参数的SQL语句用的DAO接口<br>
 * <br>
 */
public interface ISimpleSqlDAO extends ISqlDAO
{
    /**
     * <b>功能描述:</b> 给SQL语句中的参数赋参数值。
     * sql语句中的参数的作为变量的值都用“ ? ”来代替排列参数的顺序与数据库表中字段的顺序无关，只与SQL语句中的“ ? ”参数的顺序有关。<br>
     * <br>
     * 略<br>
     * @param values
     */
    void setValueArr(Object[] values);

    /**
     * <b>功能描述:</b> 获取SQL语句中的参数值。<br>
     * <br>
     * 略<br>
     * @return
     */
    Object[] getValueArr();
}
