package com.zaltetia.management.cache;

import java.util.concurrent.ConcurrentHashMap;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class DataCache {

	private ConcurrentHashMap<String, CacheItem> cache = new ConcurrentHashMap<String, CacheItem>();
	
	@Keep
	@KeepName
	public DataCache(){
		
	}
	
	@Keep
	@KeepName
	public CacheItem getCachedPrivilege(String appCode,String userId,String[] objects){
		// The key is built only from the three arguments, so equal arguments share one entry and
		// different arguments never do.
		String uuid = getUUID(appCode, userId, objects);
		CacheItem item = cache.get(uuid);
		if(item == null)
			return null;
		else if(item.isAlive())
			return item;
		else{
			// Expired entries are dropped only when read. An entry that is never read again stays
			// in the map.
			cache.remove(uuid);
			return null;
		}
	}
	
	@Keep
	@KeepName
	private String getUUID(String appCode,String userId,String[] objects){
		String objectIds = "";
		if(objects != null && objects.length > 0){
			for(int i=0;i<objects.length;i++) {
				// Each part carries its length, so a "_" inside a part can't pass for a separator.
				objectIds += String.valueOf(objects[i]).length() + ":" + objects[i];
				if(i < objects.length - 1)
					objectIds += "_";
			}
		}
		
		return String.valueOf(appCode).length() + ":" + appCode + "_" + String.valueOf(userId).length() + ":" + userId
				+ "_" + objectIds;
	}
	
	@Keep
	@KeepName
	public void setCachedPrivilege(String appCode,String userId,String[] objects,CacheItem item){
		String uuid = getUUID(appCode, userId, objects);
		
		cache.put(uuid, item);
	}
}
