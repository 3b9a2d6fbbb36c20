/*
 * Looks up domains, modules and functions by code or by parent id. Each method builds a new
 * ApplicationManagerImpl from the stored path and passes the call straight to it. No state is kept
 * between calls except the path, and any exception from the impl reaches the caller unchanged.
 */
package com.zaltetia.management.application;

import com.zaltetia.management.apiimpl.ApplicationManagerImpl;

import java.net.MalformedURLException;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class ApplicationManager {

	/**
	 * Set once by the constructor and read by every lookup to build its impl.
	 */
	private String path;
	
	@Keep
	@KeepName
	public ApplicationManager(String path) throws MalformedURLException{
		// Only the path is stored here, so the declared MalformedURLException is never thrown by
		// this body.
		this.path = path;
	}
	
	@Keep
	@KeepName
	public Domain getDomainByName(String domainCode) throws Exception {
		return new ApplicationManagerImpl(path).findDomainByName(domainCode);
	}

	@Keep
	@KeepName
	public Module getModuleByName(String moduleCode) throws Exception {
		return new ApplicationManagerImpl(path).findModuleByName(moduleCode);
	}

	@Keep
	@KeepName
	public List getModulesByDomainId(int domainId) throws Exception {
		// The returned list is raw, so callers must cast its elements to the type the impl puts
		// in.
		return new ApplicationManagerImpl(path).findModulesByDomainId(domainId);
	}

	@Keep
	@KeepName
	public Function getFunctionByName(String functionCode) throws Exception {
		return new ApplicationManagerImpl(path).findFunctionByName(functionCode);
	}

	@Keep
	@KeepName
	public List getFunctionsByModuleId(int moduleId) throws Exception {
		return new ApplicationManagerImpl(path).findFunctionsByModuleId(moduleId);
	}
}
