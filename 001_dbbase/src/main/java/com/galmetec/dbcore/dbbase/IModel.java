package com.galmetec.dbcore.dbbase;

import java.io.Serializable;

/**
 * 定义类是bussiness model的标志接口<br>
 * <br>
 */
public interface IModel extends Serializable
{
}
