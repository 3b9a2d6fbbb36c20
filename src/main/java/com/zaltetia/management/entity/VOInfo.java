/*
 * Read-only result of a server-side write: isResult reports success and getMsg the message, for
 * example 功能编码已存在 for a duplicate code.
 */
package com.zaltetia.management.entity;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 服务端写操作的返回结果
 */
@Keep
@KeepName
public class VOInfo {

	private boolean result;
	private String msg;

	@Keep
	@KeepName
	public boolean isResult() {
		return result;
	}

	@Keep
	@KeepName
	public String getMsg() {
		return msg;
	}
}
