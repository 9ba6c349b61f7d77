/*
 * Unchecked exception that wraps the cause of a failed database operation, so callers need not
 * declare or catch it.
 */
package com.galmetec.dbcore.dbbase;

/**
 * 数据库操作的运行时异常<br>
 * <br>
 */
public class DBRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public DBRuntimeException(Throwable cause)
    {
        super(cause);
    }
}
