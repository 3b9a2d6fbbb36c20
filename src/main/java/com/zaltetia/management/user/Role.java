/*
 * Holds a role's int id and int no with a name and a description, each behind its own getter and
 * setter that store values unchanged.
 */
package com.zaltetia.management.user;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class Role {


	/**
	 * Both int fields default to 0, so an unset id reads the same as role id 0.
	 */
	private int id;
	private String name;
	private String description;
	private int no;

	@Keep
    @KeepName
	public int getNo() {
		return no;
	}

	@Keep
    @KeepName
	public void setNo(int no) {
		this.no = no;
	}

	@Keep
    @KeepName
	public String getDescription() {
		return description;
	}

	@Keep
    @KeepName
	public void setDescription(String description) {
		this.description = description;
	}

	@Keep
    @KeepName
	public int getId() {
		return id;
	}

	@Keep
    @KeepName
	public void setId(int id) {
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

	
}
