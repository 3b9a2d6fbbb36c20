/*
 * Mutable link between one function code and one service id. FunctionManager.saveFunctionService
 * stores a list of these, and ServiceManager.getServicesByFunCode then lists that service under
 * the code.
 */
package com.zaltetia.management.entity;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 功能与服务的关联
 */
@Keep
@KeepName
public class FunService {

	private String funcode;
	private String serviceid;

	@Keep
	@KeepName
	public String getFuncode() {
		return funcode;
	}

	@Keep
	@KeepName
	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	@Keep
	@KeepName
	public String getServiceid() {
		return serviceid;
	}

	@Keep
	@KeepName
	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}
}
