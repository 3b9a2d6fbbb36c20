/*
 * Serializable bean for one layer record. Each field has a getter and setter that store and return
 * it unchanged, and toString prints all fields. Integer wrapper types let the numeric fields be
 * null when a value is absent. The class-level Keep and KeepName preserve the class name through
 * ProGuard shrinking.
 */
package com.zaltetia.management.entity;

import java.io.Serializable;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class Layer implements Serializable {

	/**
	 * Fixed so that serialized Layer objects stay readable after recompiling. Changing this value
	 * makes previously serialized forms fail with InvalidClassException, while adding a field does
	 * not.
	 */
	private static final long serialVersionUID = -1355573480335309107L;
	/**
	 * Because the type is Integer, an unset id is null rather than 0, and unboxing it into an int
	 * throws NullPointerException.
	 */
	private Integer id;// 图层标识
	private String code;// 图层编码
	private String chname;// 图层中文名称
	private String enname;// 图层英文名称
	private String infomation; // 图层描述
	private String parent;// 父目录
	private String layertype;// 图层类型
	private Integer llevel;// 图层层级
	private Integer themeid;// 主题标识
	private String fullcode;// 图层全节点
	private Integer sequence;// 图层顺序
	private String dbuser;// 图层数据库用户
	private String sourceuri;// 图层数据源
	private String filter;// 图层过滤
	private Integer dsid;// 图层数据源Id

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getChname() {
		return chname;
	}

	public void setChname(String chname) {
		this.chname = chname;
	}

	public String getEnname() {
		return enname;
	}

	public void setEnname(String enname) {
		this.enname = enname;
	}

	public String getInfomation() {
		return infomation;
	}

	public void setInfomation(String infomation) {
		this.infomation = infomation;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getLayertype() {
		return layertype;
	}

	public void setLayertype(String layertype) {
		this.layertype = layertype;
	}

	public Integer getLlevel() {
		return llevel;
	}

	public void setLlevel(Integer llevel) {
		this.llevel = llevel;
	}

	public Integer getThemeid() {
		return themeid;
	}

	public void setThemeid(Integer themeid) {
		this.themeid = themeid;
	}

	public String getFullcode() {
		return fullcode;
	}

	public void setFullcode(String fullcode) {
		this.fullcode = fullcode;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public String getDbuser() {
		return dbuser;
	}

	public void setDbuser(String dbuser) {
		this.dbuser = dbuser;
	}

	public String getSourceuri() {
		return sourceuri;
	}

	public void setSourceuri(String sourceuri) {
		this.sourceuri = sourceuri;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public Integer getDsid() {
		return dsid;
	}

	public void setDsid(Integer dsid) {
		this.dsid = dsid;
	}

	/**
	 * Static accessor that only exposes the serialVersionUID constant; it plays no part in the
	 * serialization mechanism itself.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public String toString() {
		// Includes all 15 instance fields in declaration order, printing null for any field that
		// is unset.
		return "Layer [id=" + id + ", code=" + code + ", chname=" + chname
				+ ", enname=" + enname + ", infomation=" + infomation + ", parent=" + parent + 
						", layertype=" + layertype + ", llevel=" + llevel + ", themeid=" + themeid + ", fullcode=" + fullcode + 
						", sequence=" + sequence + ", dbuser=" + dbuser + ", sourceuri=" + sourceuri + ", filter=" + filter + ", dsid=" + dsid + "]";
	}
}
