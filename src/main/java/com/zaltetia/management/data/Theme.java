/*
 * Holds one theme: a layer id, name, theme id and code, owner, and two lists of ThemeTree and
 * ThemeLayer objects. The getters and setters store and hand back the very list objects they are
 * given, so changes made through one reference show in the other. copyProperty fills this object's
 * scalar fields from another Theme.
 */
package com.zaltetia.management.data;

import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class Theme {
	private int layerId;
	private String name;
	private int themeId;
	private String themeCode;
	private String owner;
	/**
	 * Stays null until a list is set.
	 */
	private List<ThemeTree> themeTree;
	private List<ThemeLayer> themeLayer;

	@Keep
	@KeepName
	public int getLayerId() {
		return layerId;
	}
	@Keep
	@KeepName
	public void setLayerId(int layerId) {
		this.layerId = layerId;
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
	public List<ThemeTree> getThemeTree() {
		return themeTree;
	}
	@Keep
	@KeepName
	public void setThemeTree(List<ThemeTree> themeTree) {
		this.themeTree = themeTree;
	}
	@Keep
	@KeepName
	public int getThemeId() {
		return themeId;
	}
	@Keep
	@KeepName
	public void setThemeId(int themeId) {
		this.themeId = themeId;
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
	@Keep
	@KeepName
	public List<ThemeLayer> getThemeLayer() {
		return themeLayer;
	}
	@Keep
	@KeepName
	public void setThemeLayer(List<ThemeLayer> themeLayer) {
		this.themeLayer = themeLayer;
	}
	@Keep
	@KeepName
	public String getThemeCode() {
		return themeCode;
	}
	@Keep
	@KeepName
	public void setThemeCode(String themeCode) {
		this.themeCode = themeCode;
	}
	@Keep
	@KeepName
	public void copyProperty(Theme theme){
		setLayerId(theme.getLayerId());
		setName(theme.getName());
		setThemeId(theme.getThemeId());
		setThemeCode(theme.getThemeCode());
		setOwner(theme.getOwner());
	}
}
