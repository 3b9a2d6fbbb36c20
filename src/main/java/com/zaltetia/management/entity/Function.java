/*
 * Plain mutable bean describing a function entry through string fields plus an Integer seq and a
 * url. Its getters and setters store and return values unchanged, and toString builds a one-line
 * summary of the fields.
 */
package com.zaltetia.management.entity;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

public class Function {
	private String code;
	private String name;
	private String parentcode;
	private String type;
	private String desp;
	private String appType;

	private String owner;
	/**
	 * seq is an Integer, so it may be null, and toString then prints the text null for it.
	 */
	private Integer seq;
	private String url;

	@Keep
	@KeepName
	public String getCode() {
		return code;
	}

	@Keep
	@KeepName
	public void setCode(String code) {
		this.code = code;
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
	public String getParentcode() {
		return parentcode;
	}

	@Keep
	@KeepName
	public void setParentcode(String parentcode) {
		this.parentcode = parentcode;
	}

	@Keep
	@KeepName
	public String getType() {
		return type;
	}

	@Keep
	@KeepName
	public void setType(String type) {
		this.type = type;
	}

	@Keep
	@KeepName
	public String getDesp() {
		return desp;
	}

	@Keep
	@KeepName
	public void setDesp(String desp) {
		this.desp = desp;
	}

	@Keep
	@KeepName
	public String getAppType() {
		return appType;
	}

	@Keep
	@KeepName
	public void setAppType(String appType) {
		this.appType = appType;
	}

	@Keep
	@KeepName
	public String getOwner() {
		return owner;
	}

	@Keep
	@KeepName
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Unlike the other accessors, the seq and url accessors carry no Keep annotations, and the
	 * class itself is unannotated.
	 */
	public Integer getSeq() {
		return seq;
	}

	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	@Keep
	@KeepName
	public String toString() {
		// Lists every field except url, and any null field appears as the text null through string
		// concatenation.
		return "Function [code=" + code + ", name=" + name + ", parentcode="
				+ parentcode + ", type=" + type + ", desp=" + desp
				+ ", appType=" + appType + ", owner=" + owner + ", seq=" + seq
				+ "]";
	}

}
