/*
 * Fixed int codes 0 to 5, one per kind of user; as static final constants they are inlined into
 * reading code, which must be recompiled if a value changes.
 */
package com.zaltetia.management.user;

public class AdminType
{
	/**
	 * 管理员
	 */
	public static final int ISADMIN = 0;
	/**
	 * 普通用户
	 */
	public static final int NOTADMIN = 1;
	/**
	 * 服务提供者
	 */
	public static final int SDK_OFFER = 2;
	/**
	 * 服务开发者
	 */
	public static final int SDK_DEVELOPERS = 3;
	/**
	 * 应用商店管理者
	 */
	public static final int APPSTORE_ADMIN = 4;
	/**
	 * 服务使用者
	 */
	public static final int SDK_USER = 5;
}
