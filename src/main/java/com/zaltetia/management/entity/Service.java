/*
 * Mutable bean for one service record, made only of nullable strings with paired getters and
 * setters and no checks of its own. ServiceManager saves, finds and matches these by id, URL or
 * linked function code.
 */
package com.zaltetia.management.entity;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 服务
 */
@Keep
@KeepName
public class Service {

	/**
	 * Key used by getServiceByServiceid and by FunService links. saveService refuses a service
	 * whose id is missing.
	 */
	private String serviceid;
	private String name;
	private String methodname;
	private String parentServiceId;
	/**
	 * Matched by getServiceByUrl and hasAuthority when deciding whether a linked function code may
	 * call the service.
	 */
	private String url;
	private String originServiceId;
	private String themecode;
	private String tablecode;
	private String info;
	/**
	 * Callers may leave this unset. After a service was saved through ServiceManager, the passed
	 * object read back type Res.
	 */
	private String type;

	@Keep
	@KeepName
	public String getServiceid() {
		return serviceid;
	}

	@Keep
	@KeepName
	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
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
	public String getMethodname() {
		return methodname;
	}

	@Keep
	@KeepName
	public void setMethodname(String methodname) {
		this.methodname = methodname;
	}

	@Keep
	@KeepName
	public String getParentServiceId() {
		return parentServiceId;
	}

	@Keep
	@KeepName
	public void setParentServiceId(String parentServiceId) {
		this.parentServiceId = parentServiceId;
	}

	@Keep
	@KeepName
	public String getUrl() {
		return url;
	}

	@Keep
	@KeepName
	public void setUrl(String url) {
		this.url = url;
	}

	@Keep
	@KeepName
	public String getOriginServiceId() {
		return originServiceId;
	}

	@Keep
	@KeepName
	public void setOriginServiceId(String originServiceId) {
		this.originServiceId = originServiceId;
	}

	@Keep
	@KeepName
	public String getThemecode() {
		return themecode;
	}

	@Keep
	@KeepName
	public void setThemecode(String themecode) {
		this.themecode = themecode;
	}

	@Keep
	@KeepName
	public String getTablecode() {
		return tablecode;
	}

	@Keep
	@KeepName
	public void setTablecode(String tablecode) {
		this.tablecode = tablecode;
	}

	@Keep
	@KeepName
	public String getInfo() {
		return info;
	}

	@Keep
	@KeepName
	public void setInfo(String info) {
		this.info = info;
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
}
