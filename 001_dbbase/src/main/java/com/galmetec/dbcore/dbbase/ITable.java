package com.galmetec.dbcore.dbbase;

/**
* <b>类描述: </b>表描述信息记录的数据结构的接口<br>
* <br>
*/
public interface ITable {
    /**
     * Value getKeyGenerateType returns when the key is not auto-increment, so each model must
     * already carry a unique key before insert.
     */
    static final int KEYGENERATETYPE_ASSIGNED = 1; // 非自增长型
    /**
     * Value getKeyGenerateType returns for auto-increment keys.
     */
    static final int KEYGENERATETYPE_IDENTITY = 2; // 自增长型

    /**
     * <b>功能描述:</b> 获取表名称。<br>
     * <br>
     * 略<br>
     * @return
     */
    String getTableName();

    /**
     * <b>功能描述:</b> 设置表名称。<br>
     * <br>
     * 略<br>
     * @param tableName
     */
    void setTableName(String tableName);

    /**
     * <b>功能描述:</b> 获得查询一条或多条记录的带“?”值的sql语句。<br>
     * <br>
     * 略<br>
     * @return
     */
    String getFindSelectSql();

    /**
     * <b>功能描述:</b> 获得添加一条记录的带“?”值的sql语句。<br>
     * <br>
     * 略<br>
     * @return
     */
    String getInsertSql();

    /**
     * <b>功能描述:</b> 获得添加一条记录的带“?”值的sql语句。<br>
     * <br>
     * 略<br>
     * @return
     */
    String getIdentityInsertSql();

    /**
     * <b>功能描述:</b> 获得修改一条记录的带“?”值的sql语句。<br>
     * <br>
     * 略<br>
     * @return
     */
    String getUpdateSql();

    /**
     * <b>功能描述:</b> 获取对于是否为主键自增长型的标识。<br>
     * <br>
     * 略<br>
     * @return
     */
    int getKeyGenerateType();

}
