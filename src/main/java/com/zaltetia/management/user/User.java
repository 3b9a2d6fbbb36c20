/*
 * Holds one user's account details as strings, with the user's organizations kept in a list of
 * BriefOrg. Most fields have a plain getter and setter that store and return values unchanged,
 * with no checks. Being Serializable, an instance carries every field, including its lists, when
 * serialized.
 */
package com.zaltetia.management.user;

import java.io.Serializable;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class User implements Serializable{
	private String id;
	private String name;
	private String password;
	/**
	 * orgId and orgName are plain strings set separately; nothing here checks that they match each
	 * other or any entry in orgs.
	 */
	private String orgId;
	private String orgName;
	private String phone;
	private String fax;
	private String email;
	private String desc;
	private String idCard;
	private String ip;
	/**
	 * Kept as a String, not an int.
	 */
	private String usertype;
	/**
	 * Has no getter or setter in this class.
	 */
	private List<OrgRemark> list;
	private List<BriefOrg> orgs;

	@Keep
    @KeepName
	public String getUsertype() {
		return usertype;
	}

	@Keep
    @KeepName
	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	@Keep
    @KeepName
	public String getIdCard() {
		return idCard;
	}

	@Keep
    @KeepName
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}


	@Keep
    @KeepName
	public String getIp() {
		return ip;
	}

	@Keep
    @KeepName
	public void setIp(String ip) {
		this.ip = ip;
	}

	@Keep
    @KeepName
	public String getDesc() {
		return desc;
	}

	@Keep
    @KeepName
	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Keep
    @KeepName
	public String getEmail() {
		return email;
	}

	@Keep
    @KeepName
	public void setEmail(String email) {
		this.email = email;
	}

	@Keep
    @KeepName
	public String getFax() {
		return fax;
	}

	@Keep
    @KeepName
	public void setFax(String fax) {
		this.fax = fax;
	}

	@Keep
    @KeepName
	public String getId() {
		return id;
	}

	@Keep
    @KeepName
	public void setId(String id) {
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
	public String getOrgId() {
		return orgId;
	}

	@Keep
    @KeepName
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	@Keep
    @KeepName
	public String getOrgName() {
		return orgName;
	}

	@Keep
    @KeepName
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	@Keep
    @KeepName
	public String getPassword() {
		return password;
	}

	@Keep
    @KeepName
	public void setPassword(String password) {
		this.password = password;
	}

	@Keep
    @KeepName
	public String getPhone() {
		return phone;
	}

	@Keep
    @KeepName
	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Keep
    @KeepName
	public List<BriefOrg> getOrgs() {
		// Returns the stored list itself, so changes to it change this user's organizations.
		return orgs;
	}

	public void setOrgs(List<BriefOrg> orgs) {
		// Keeps the caller's list reference rather than a copy.
		this.orgs = orgs;
	}
}
