/*
 * Holds one position record as six strings: code, name, desp, no, bz and owner. Each is read and
 * written through a plain getter and setter with no checks, and each reads null until set.
 */
package com.zaltetia.management.data;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class Position {
	/**
	 * The code is a String like every other field here.
	 */
	private String code;
	private String name;
	private String desp;
	private String no;
	private String bz;
	private String owner;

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
	public String getNo() {
		return no;
	}

	@Keep
	@KeepName
	public void setNo(String no) {
		this.no = no;
	}

	@Keep
	@KeepName
	public String getBz() {
		return bz;
	}

	@Keep
	@KeepName
	public void setBz(String bz) {
		this.bz = bz;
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
	 * Lists all six fields in declaration order; any field left unset prints as "null".
	 */
	@Override
	@Keep
	@KeepName
	public String toString() {
		return "Position [code=" + code + ", name=" + name + ", desp=" + desp
				+ ", no=" + no + ", bz=" + bz + ", owner=" + owner + "]";
	}
}
