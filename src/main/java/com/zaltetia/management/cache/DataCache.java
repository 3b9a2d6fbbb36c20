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
	public CacheItem getCachedPrivilege(String path,String methodName,String[] objects){
		// The key is built only from the three arguments, so equal arguments share one entry and
		// different arguments never do.
		String uuid = getUUID(path, methodName, objects);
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
	private String getUUID(String path,String methodName,String[] objects){
		String objectIds = "";
		if(objects != null && objects.length > 0){
			for(int i=0;i<objects.length;i++) {
				// Each part carries its length, so a "_" inside a part can't pass for a separator.
				objectIds += String.valueOf(objects[i]).length() + ":" + objects[i];
				if(i < objects.length - 1)
					objectIds += "_";
			}
		}
		
		return String.valueOf(path).length() + ":" + path + "_" + String.valueOf(methodName).length() + ":" + methodName
				+ "_" + objectIds;
	}
	
	@Keep
	@KeepName
	public void setCachedPrivilege(String path,String methodName,String[] objects,CacheItem item){
		String uuid = getUUID(path, methodName, objects);
		
		cache.put(uuid, item);
	}
}
