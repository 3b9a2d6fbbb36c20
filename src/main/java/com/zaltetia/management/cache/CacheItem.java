/*
 * Wraps one result with the time it was made, so its age can be checked against a 3000 ms
 * lifetime.
 */
package com.zaltetia.management.cache;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class CacheItem {

	private static final long aliveTime = 3000;
	
	private Object result;
	private long time;//创建时间
	
	@Keep
	@KeepName
	public CacheItem(Object object){
		this.result = object;
		this.time = System.currentTimeMillis();
	}
	
	@Keep
	@KeepName
	boolean isAlive(){
		long timeElapsed = System.currentTimeMillis() - time;
		// Strict less-than: at exactly 3000 ms the item is no longer alive.
		return timeElapsed < aliveTime;
	}
	
	/**
	 * Despite its name, returns the stored object itself, not a boolean.
	 */
	@Keep
	@KeepName
	public Object hasResult(){
		return result;
	}
}
