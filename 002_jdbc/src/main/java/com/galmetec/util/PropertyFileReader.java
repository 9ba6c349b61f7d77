package com.galmetec.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 
 * 属性文件的读取器
 *
 */
public class PropertyFileReader {

	private Properties properties = new Properties();

	/**
	 * 读取指定路径的属性文件
	 * @param propertyFilePath 属性文件路径
	 * @return 该属性文件的读取器
	 * @throws IOException 属性文件不能读取时
	 */
	public static PropertyFileReader getInstance(String propertyFilePath) throws IOException {
		PropertyFileReader reader = new PropertyFileReader();
		InputStream in = new FileInputStream(propertyFilePath);
		try {
			reader.properties.load(in);
		} finally {
			in.close();
		}
		return reader;
	}

	/**
	 * 获取属性值
	 * @param name 属性名
	 * @return 属性值，属性文件中没有配置时返回null
	 */
	public String getPropertyValues(String name) {
		return properties.getProperty(name);
	}
}
