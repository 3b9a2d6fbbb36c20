package com.zaltetia.management.api;

import com.zaltetia.management.apiimpl.ApplicationManagerImpl;
import com.zaltetia.management.application.Domain;
import com.zaltetia.management.application.Function;
import com.zaltetia.management.application.Module;

import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 应用管理API类
 */
@Keep
@KeepName
public class ApplicationManager {
	/**
	 * Passed unchanged to a new ApplicationManagerImpl on every call; nothing is kept between
	 * calls.
	 */
	private String path;

	/**
	 * 应用管理API构造函数
	 * 
	 * @param path
	 *            拓扑图地址
	 */
	@Keep
   	@KeepName
	public ApplicationManager(String path) {
		this.path = path;
	}

	/** 
	 * 根据域名称查找域
     * @param name 域名称
     * @return 域
     */
	@Keep
   	@KeepName
    public Domain findDomainByName(String name) throws Exception {
    	// The impl's result and exceptions reach the caller unchanged.
    	return new ApplicationManagerImpl(path).findDomainByName(name);
    }

    /**
     * 根据模块名称查找模块
     * @param name 模块名称
     * @return 模块
     */
	@Keep
   	@KeepName
    public Module findModuleByName(String name) throws Exception {
    	return new ApplicationManagerImpl(path).findModuleByName(name);
    }

    /**
     * 根据域id查找模块
     * @param domainid 域id
     * @return 模块列表
     */
	@Keep
   	@KeepName
    public List findModulesByDomainId(int domainid) throws Exception {
    	// Raw List; the element type is whatever the impl returns.
    	return new ApplicationManagerImpl(path).findModulesByDomainId(domainid);    	
    }

    /**
     * 根据功能名称查找功能
     * @param name 功能名称
     * @return 功能
     */
	@Keep
   	@KeepName
    public Function findFunctionByName(String name) 		throws Exception {
    	return new ApplicationManagerImpl(path).findFunctionByName(name);
    }

    /**
     * 根据模块id查找功能
     * @param moduleId 模块id
     * @return 功能列表
     */
	@Keep
   	@KeepName
    public List findFunctionsByModuleId(int moduleId) 		throws Exception {
		// Same per-call pattern: a fresh impl for each lookup.
		return new ApplicationManagerImpl(path).findFunctionsByModuleId(moduleId);
	}
}
