package com.galmetec.dbcore.dbbase;

/**
 * DAO的标志接口<br>
 * <br>
 */
public interface IDAO
{
}
