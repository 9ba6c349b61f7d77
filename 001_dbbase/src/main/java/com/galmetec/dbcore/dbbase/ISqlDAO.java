package com.galmetec.dbcore.dbbase;

/**
 * 显示为select，update、insert、delete sql语句用的DAO接口<br>
 * <br>
 */
public interface ISqlDAO
{
    /**
     * <b>功能描述:</b> 设置查询语句SQL。<br>
     * <br>
     * 略<br>
     * @param sql
     */
    void setSql(String sql);

    /**
     * <b>功能描述:</b> 获取查询语句SQL。<br>
     * <br>
     * 略<br>
     * @return
     */
    String getSql();

}
