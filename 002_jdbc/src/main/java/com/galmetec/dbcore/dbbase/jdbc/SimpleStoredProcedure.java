/*
 * Runs a named stored procedure with no input parameters through Spring's StoredProcedure. It logs
 * start and end at info level with the elapsed milliseconds.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.object.StoredProcedure;

public class SimpleStoredProcedure extends StoredProcedure {
	private static final Logger logger = LoggerFactory.getLogger(SimpleStoredProcedure.class);
	public SimpleStoredProcedure(DataSource dataSource, String procedureName) {
		super(dataSource, procedureName);
	}

	/**
	 * 执行存储过程调用，不接受输入参数
	 */
	public void execute() {
		Date startDate= new Date();
		logger.info("开始调用存储过程，procedureName={}, date={}", this.getSql(),startDate.getTime());
		// Passes an empty input map, so the procedure receives no declared input parameters.
		Map inParams = new HashMap();
		execute(inParams);
		// Elapsed time is the current millisecond clock minus the start timestamp.
		logger.info("结束调用存储过程，procedureName={}, 用时:{}", this.getSql(),System.currentTimeMillis()-startDate.getTime());
	}

}
