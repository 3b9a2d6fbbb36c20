/*
 * Holds one organization record as strings and ints, plus a unit list of child Organization
 * objects, so records can be nested into a tree of any depth. Each field has exactly one getter
 * and one setter, which store and return values as given, with no checks or copies. Until a setter
 * runs, strings read null and ints read 0. Being Serializable, an instance carries its unit list
 * and every child in it when serialized, so those must be serializable too.
 */
package com.zaltetia.management.unit;

import java.io.Serializable;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class Organization implements Serializable{

	private String id;
	private String name;
	private String pyjs;
	private String zzjglx;
	private String bjzbz;
	private String zxx;
	private String zxy;
	private String fdjb;
	private String sfyx;
	private String ssjgdm;
	private String jxpy;
	private String sstcmc;
	private String zzjgqc;
	/**
	 * An unset no reads 0, the same as an explicit 0, so callers cannot tell the two apart.
	 */
	private int no;
	private String ppfield;
	/**
	 * jglx and pxfield are ints while most other codes here are strings, so they default to 0
	 * rather than null.
	 */
	private int jglx;
	private int pxfield;
	private String remark;

	/**
	 * Child records of the same class; null until setUnit runs, and a leaf may hold either null or
	 * an empty list.
	 */
	private List<Organization> unit;

    @Keep
    @KeepName
	public String getId() {
		return id;
	}

	@Keep
    @KeepName
	public String getName() {
		return name;
	}
	@Keep
    @KeepName
	public String getSfyx() {
		return sfyx;
	}
	@Keep
    @KeepName
	public String getZzjglx() {
		return zzjglx;
	}


	@Keep
    @KeepName
	public String getBjzbz() {
		return bjzbz;
	}

	@Keep
    @KeepName
	public String getFdjb() {
		return fdjb;
	}

	@Keep
    @KeepName
	public int getJglx() {
		return jglx;
	}

	@Keep
    @KeepName
	public String getJxpy() {
		return jxpy;
	}

	@Keep
    @KeepName
	public int getNo() {
		return no;
	}
	
	@Keep
    @KeepName
	public String getPyjs() {
		return pyjs;
	}

	@Keep
    @KeepName
	public String getSsjgdm() {
		return ssjgdm;
	}

	@Keep
    @KeepName
	public String getSstcmc() {
		return sstcmc;
	}

	@Keep
    @KeepName
	public String getZxx() {
		return zxx;
	}

	@Keep
    @KeepName
	public String getZxy() {
		return zxy;
	}

	@Keep
    @KeepName
	public String getZzjgqc() {
		return zzjgqc;
	}
	@Keep
    @KeepName
	public String getPpfield() {
		return ppfield;
	}
    
	@Keep
    @KeepName
	public void setPpfield(String ppfield) {
		this.ppfield = ppfield;
	}

	@Keep
    @KeepName
	public List<Organization> getUnit() {
		// Returns the stored list itself, so adding to or removing from it changes this record's
		// children directly.
		return unit;
	}

	@Keep
    @KeepName
	public void setUnit(List<Organization> unit) {
		// Keeps the caller's list reference; later changes the caller makes to that list show up
		// here.
		this.unit = unit;
	}
	
	@Keep
    @KeepName
	public void setBjzbz(String bjzbz) {
		this.bjzbz = bjzbz;
	}
	@Keep
    @KeepName
	public void setFdjb(String fdjb) {
		this.fdjb = fdjb;
	}
	@Keep
    @KeepName
	public void setId(String id) {
		this.id = id;
	}
	@Keep
    @KeepName
	public void setJglx(int jglx) {
		this.jglx = jglx;
	}
	@Keep
    @KeepName
	public void setJxpy(String jxpy) {
		this.jxpy = jxpy;
	}
	@Keep
    @KeepName
	public void setName(String name) {
		this.name = name;
	}
	@Keep
    @KeepName
	public void setNo(int no) {
		this.no = no;
	}
	@Keep
    @KeepName
	public void setPyjs(String pyjs) {
		this.pyjs = pyjs;
	}
	@Keep
    @KeepName
	public void setSfyx(String sfyx) {
		this.sfyx = sfyx;
	}
	@Keep
    @KeepName
	public void setSsjgdm(String ssjgdm) {
		this.ssjgdm = ssjgdm;
	}
	@Keep
    @KeepName
	public void setSstcmc(String sstcmc) {
		this.sstcmc = sstcmc;
	}
	@Keep
    @KeepName
	public void setZzjglx(String zzjglx) {
		this.zzjglx = zzjglx;
	}
	
	@Keep
    @KeepName
	public void setZxx(String zxx) {
		this.zxx = zxx;
	}
	
	@Keep
    @KeepName
	public void setZxy(String zxy) {
		this.zxy = zxy;
	}
	@Keep
    @KeepName
	public void setZzjgqc(String zzjgqc) {
		this.zzjgqc = zzjgqc;
	}

	@Keep
    @KeepName
	public int getPxfield() {
		return pxfield;
	}

	@Keep
    @KeepName
	public void setPxfield(int pxfield) {
		this.pxfield = pxfield;
	}

	@Keep
    @KeepName
	public String getRemark() {
		return remark;
	}

	@Keep
    @KeepName
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
