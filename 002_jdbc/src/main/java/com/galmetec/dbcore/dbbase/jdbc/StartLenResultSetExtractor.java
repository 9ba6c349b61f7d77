/*
 * Pages through rows in Java code: it advances the cursor past the first start rows, then maps at
 * most len of the rows that follow into a list with the RowMapper.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;

/**
 * 
 * 跳过结果集的前start条记录，用RowMapper转换其后最多len条记录
 *
 */
public class StartLenResultSetExtractor implements ResultSetExtractor {

	private RowMapper rowMapper;
	private long start;
	private int len;

	/**
	 * @param rowMapper 转换查询结果集的RowMapper
	 * @param start 跳过的记录数，从0开始计算
	 * @param len 最多返回的记录数
	 */
	public StartLenResultSetExtractor(RowMapper rowMapper, long start, int len) {
		this.rowMapper = rowMapper;
		this.start = start;
		this.len = len;
	}

	@Override
	public Object extractData(ResultSet rs) throws SQLException {
		int rowNum = 0;
		// Skipping stops early if the result set runs out, which leaves an empty result. rowNum
		// keeps counting, so the mapped rows get absolute indexes: start 10 with len 3 maps rows
		// 10, 11 and 12.
		while (rowNum < start && rs.next()) {
			rowNum++;
		}
		List result = new ArrayList();
		// The size is checked before next(), so no extra row is read once len rows are mapped. A
		// len of zero or less returns an empty list.
		while (result.size() < len && rs.next()) {
			result.add(rowMapper.mapRow(rs, rowNum++));
		}
		return result;
	}
}
