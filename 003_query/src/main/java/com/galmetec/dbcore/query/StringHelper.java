/*
 * Thin wrappers over commons-lang StringUtils, for repeating a string and for joining an array
 * with ", ".
 */
package com.galmetec.dbcore.query;

import org.apache.commons.lang.StringUtils;

public class StringHelper {

	public static String repeat(String string, int times) {
		return StringUtils.repeat(string, times);
	}

	public static String toString(Object[] array) {
		return StringUtils.join(array, ", ");
	}

}
