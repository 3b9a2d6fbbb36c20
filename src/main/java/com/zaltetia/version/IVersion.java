package com.zaltetia.version;

/**
 * 定义共有的版本接口
 */
public interface IVersion extends Comparable<IVersion> {

	/**
	 * 获得版本号
	 * 
	 * @return 版本号
	 */
	String getVersion();

	/**
	 * 获得版本类型
	 * 
	 * @return 版本类型
	 */
	String getVersionType();

	/**
	 * 获得版本描述
	 * 
	 * @return 版本描述数组
	 */
	String[] getVersionDescription();
	/**
	 * 获得版本号相关联的错误实体信息
	 * 
	 * @return 错误实体的版本描述数组
	 */
	String[] getVersionErrors();
}
