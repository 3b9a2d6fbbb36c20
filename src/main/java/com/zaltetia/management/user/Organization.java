/*
 * Holds one organization record as strings and ints, plus a unit list of child Organization
 * objects from this same package, so records nest into a tree. Each field has exactly one getter
 * and one setter that store and return values unchanged, so strings read null and ints 0 until
 * set. Because the unit package declares a class with the same simple name, code that uses both
 * must write out the package of at least one.
 */
package com.zaltetia.management.user;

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
	/**
	 * type and typename are set separately, and nothing here keeps the two consistent with each
	 * other.
	 */
	private String type;
	private String typename;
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
	 * An unset no reads 0, indistinguishable from an explicit 0.
	 */
	private int no;
	private String ppfield;
	private int jglx;

	/**
	 * Null until setUnit runs; a leaf may hold either null or an empty list, so tree walks must
	 * handle both.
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
	public String getType() {
		return type;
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
		// Returns the stored list itself; edits to it change this record's children.
		return unit;
	}

	@Keep
    @KeepName
	public void setUnit(List<Organization> unit) {
		// Keeps the caller's reference, so later edits to that list show up here. Serializing this
		// record also serializes the list and every child in it.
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
	public void setType(String type) {
		this.type = type;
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
	public String getTypename() {
		return typename;
	}

	@Keep
    @KeepName
	public void setTypename(String typename) {
		this.typename = typename;
	}

}
