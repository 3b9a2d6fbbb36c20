/*
 * Holds four strings, enName, fieldName, fieldValue and dbuser, that together describe one area
 * privilege, each read and written through its own getter and setter.
 */
package com.zaltetia.management.user;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class AreaPrivilege {
	
	/**
	 * All four fields start null; setters store whatever they are given, null or empty included,
	 * with no checks.
	 */
	private String enName;
	private String fieldName;
	private String fieldValue;
	private String dbuser;

	@Keep
    @KeepName
	public String getDbuser() {
		return dbuser;
	}

	@Keep
    @KeepName
	public void setDbuser(String dbuser) {
		this.dbuser = dbuser;
	}

	@Keep
    @KeepName
	public String getEnName() {
		return enName;
	}

	@Keep
    @KeepName
	public void setEnName(String enName) {
		this.enName = enName;
	}

	@Keep
    @KeepName
	public String getFieldName() {
		return fieldName;
	}

	@Keep
    @KeepName
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Keep
    @KeepName
	public String getFieldValue() {
		return fieldValue;
	}

	@Keep
    @KeepName
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
	
}
