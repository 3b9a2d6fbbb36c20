/*
 * Serializable code-and-name pair for an organization. It exposes only getters, so nothing in the
 * class itself ever sets the fields.
 */
package com.zaltetia.management.user;

import java.io.Serializable;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 用户所属的组织机构
 */
@Keep
@KeepName
public class BriefOrg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orgcode;
	private String orgname;

	@Keep
	@KeepName
	public String getOrgcode() {
		return orgcode;
	}

	@Keep
	@KeepName
	public String getOrgname() {
		return orgname;
	}
}
