/*
 * Holds one organisation–position record: an Integer id, a name and org and position code strings,
 * each reached through a plain getter and setter. The class itself carries no Keep annotation, but
 * each of its members does.
 */
package com.zaltetia.management.data;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

public class OrgPos {
	/**
	 * An Integer, not an int, so the id can be null, and it reads null until set.
	 */
	private Integer id;
	private String name;
	private String orgcode;
	private String poscode;

	@Keep
	@KeepName
	public Integer getId() {
		return id;
	}

	@Keep
	@KeepName
	public void setId(Integer id) {
		this.id = id;
	}

	@Keep
	@KeepName
	public String getName() {
		return name;
	}

	@Keep
	@KeepName
	public void setName(String name) {
		this.name = name;
	}

	@Keep
	@KeepName
	public String getOrgcode() {
		return orgcode;
	}

	@Keep
	@KeepName
	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}

	@Keep
	@KeepName
	public String getPoscode() {
		return poscode;
	}

	@Keep
	@KeepName
	public void setPoscode(String poscode) {
		this.poscode = poscode;
	}

	/**
	 * An unset id or string prints as "null".
	 */
	@Override
	@Keep
	@KeepName
	public String toString() {
		return "OrgPos [id=" + id + ", name=" + name + ", orgcode=" + orgcode
				+ ", poscode=" + poscode + "]";
	}

}
