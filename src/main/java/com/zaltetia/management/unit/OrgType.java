/*
 * Mutable pair of an organization type's id and name. OrganizationManager.queryOrgtypes returns
 * these, and queryOrgtypeByName looks one up by name, for example 工作组 with id 2.
 */
package com.zaltetia.management.unit;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 组织机构类型
 */
@Keep
@KeepName
public class OrgType {

	private String typeid;
	private String typename;

	@Keep
	@KeepName
	public String getTypeid() {
		return typeid;
	}

	@Keep
	@KeepName
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	@Keep
	@KeepName
	public String getTypename() {
		return typename;
	}

	@Keep
	@KeepName
	public void setTypename(String typename) {
		this.typename = typename;
	}
}
