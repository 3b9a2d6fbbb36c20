/*
 * Ties a domain, module and function name to one Layer object, each reachable only through its own
 * getter and setter, with no checks or copies.
 */
package com.zaltetia.management.user;

import com.zaltetia.management.data.Layer;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class DataPrivilege {

	private String domainName;
	private String moduleName;
	private String functionName;
	/**
	 * Stored by reference: getLayer returns the very object passed to setLayer, so a change made
	 * through either side is seen by both.
	 */
	private Layer layer;

	@Keep
    @KeepName
	public String getDomainName() {
		return domainName;
	}

	@Keep
    @KeepName
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	@Keep
    @KeepName
	public String getFunctionName() {
		return functionName;
	}

	@Keep
    @KeepName
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	@Keep
    @KeepName
	public Layer getLayer() {
		return layer;
	}

	@Keep
    @KeepName
	public void setLayer(Layer layer) {
		this.layer = layer;
	}

	@Keep
    @KeepName
	public String getModuleName() {
		return moduleName;
	}

	@Keep
    @KeepName
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
}
