/*
 * Pairs a domain name and a module name with one Function object through plain getters and
 * setters, and renders all three in a single line via toString.
 */
package com.zaltetia.management.user;

import com.zaltetia.management.application.Function;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class FunctionPrivilege {

	private String domainName;
	private String moduleName;
	private Function function;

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
	public Function getFunction() {
		return function;
	}

	@Keep
    @KeepName
	public void setFunction(Function function) {
		this.function = function;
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


	@Override
	public String toString() {
		// Concatenation prints null fields as the text null and calls function's own toString
		// otherwise, e.g. domain d with nothing else set gives FunctionPrivilege [domainName=d,
		// moduleName=null, function=null].
		return "FunctionPrivilege [domainName=" + domainName + ", moduleName="
				+ moduleName + ", function=" + function + "]";
	}
	
	
}
