/*
 * Builds debug text from a named-parameter map, writing one name=value; entry per key and
 * expanding array values element by element.
 */
package com.galmetec.dbcore.dbbase.jdbc;

import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

/**
 * 
 * Map的调试输出工具
 *
 */
public class MapUtil {

	/**
	 * 输出命名参数map的各项，形如name=value; 
	 * @param map 命名参数map
	 * @return 调试文本
	 */
	public static String mapToString(Map<String, Object> map) {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			// ArrayUtils.toString renders an array as {a,b} and a null value as {}. Every entry,
			// including the last, ends with "; ", and entries follow the map's iteration order.
			sb.append(entry.getKey()).append("=").append(ArrayUtils.toString(entry.getValue())).append("; ");
		}
		return sb.toString();
	}
}
