package com.zaltetia.management.api;

import com.zaltetia.management.apiimpl.LogManagerImpl;

import java.sql.Date;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 日志管理类
 */
@Keep
@KeepName
public class LogManager {
	/**
	 * Given to a new LogManagerImpl on each call; no state is kept between calls.
	 */
	private String path;
	public LogManager(String path) {
		this.path = path;
	}
	/**
	 * 日志记录方法
	 * 
	 * @param logType
	 *            日志类型
	 * @param operUserId
	 *            操作帐号
	 * @param operUserName
	 *            操作用户名称
	 * @param operInfo
	 *            操作信息
	 */
	@Keep
	@KeepName
	public void setLog(int logType, String operUserId, String operUserName,
			String operInfo ) throws Exception {
		// Only these four values are passed on; exceptions from the impl reach the caller.
		new LogManagerImpl(path).setLog(logType, operUserId, operUserName, operInfo);
	}
	
	/**
	 * 日志记录方法
	 * 
	 * @param logType
	 *            日志类型
	 * @param operUserId
	 *            操作帐号
	 * @param operUserName
	 *            操作用户名称
	 * @param operInfo
	 *            操作信息
	 * @param operTime
	 *            时间
	 * @param ipAdddress
	 *            Ip地址
	 * @param module
	 *            模块
	 * @param function
	 *            子功能模块
	 * @param className
	 *            类名称
	 * @param methodName
	 *            方法名称
	 */
	@Keep
	@KeepName
	public void setLog(int logType, String operUserId, String operUserName,
			String operInfo, Date operTime, String ipAdddress,
			String module, String function, String className, String methodName) throws Exception {
		// operTime is java.sql.Date, so callers holding a java.util.Date must convert it first.
		new LogManagerImpl(path).setLog(logType, operUserId, operUserName, operInfo, operTime, ipAdddress, module, function, className, methodName);
	}
	
	/**
	 * 日志记录方法
	 * 
	 * @param logType
	 *            日志类型
	 * @param operUserId
	 *            操作帐号
	 * @param operUserName
	 *            操作用户名称
	 * @param operInfo
	 *            操作信息
	 * @param operTime
	 *            时间
	 * @param ipAdddress
	 *            Ip地址
	 * @param module
	 *            模块
	 * @param function
	 *            子功能模块
	 * @param className
	 *            类名称
	 * @param methodName
	 *            方法名称
	 */
	@Keep
	@KeepName
	public void setLogByCheck(int logType, String operUserId, String operUserName,
			String operInfo, Date operTime, String ipAdddress,
			String module, String function, String className, String methodName) throws Exception {
		// Same arguments as the full setLog, but routed through the impl's setLogByCheck.
		new LogManagerImpl(path).setLogByCheck(logType, operUserId, operUserName, operInfo, operTime, ipAdddress, module, function, className, methodName);
	}

}
