/*
 * Represents one node of a theme tree. It carries the same layer and theme properties as
 * ThemeLayer plus tree-specific values. Two lists make the structure recursive: themeTree holds
 * nested ThemeTree nodes and themeLayer holds ThemeLayer entries attached to the node. Getters and
 * setters only store and return values, and the lists are kept by reference, not copied.
 * copyProperty transfers the scalar properties from one node to another but leaves both lists
 * alone, so callers attach children separately. Keep and KeepName preserve every annotated member
 * name through ProGuard shrinking.
 */
package com.zaltetia.management.data;

import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 专题树
 * 
 * 
 */
@Keep
@KeepName
public class ThemeTree
{
	/**
	 * As in ThemeLayer, the int ids default to 0 while the Strings and both lists default to null.
	 * A freshly built node therefore has no child lists until setThemeTree or setThemeLayer is
	 * called, and a caller iterating them must check for null.
	 */
	private int layerId;
	private String schemeId;
	private int stdId;
	private String stdCode;
	private String node;
	private String parent;
	private int themeId;
	private String themeCode;
	private String owner;
	private String tableName;
	private String aliasName;//名称
	private String compositepk;
	private String morder;
	private String queryFieldName;//显示字段
	private int spatialLayerId;
	private String spatialLayerCode;
	private String style;
	private String mapServiceIP;
	private String filter;
	private String llevel;
	private String sourceURI;
	private String defaultFilter;//默认过滤条件
	private String order_filter;//默认过滤顺序
	/**
	 * Holds nested nodes of the same type. Nothing here stops a node from being placed in its own
	 * list, so recursive walks depend on the data being acyclic.
	 */
	private List<ThemeTree> themeTree;
	private List<ThemeLayer> themeLayer;
	
	@Keep
	@KeepName
	public String getAliasName()
	{
		return aliasName;
	}
	@Keep
	@KeepName
	public void setAliasName(String aliasName)
	{
		this.aliasName = aliasName;
	}
	@Keep
	@KeepName
	public String getFilter()
	{
		return filter;
	}
	@Keep
	@KeepName
	public void setFilter(String filter)
	{
		this.filter = filter;
	}
	@Keep
	@KeepName
	public int getLayerId()
	{
		return layerId;
	}
	@Keep
	@KeepName
	public void setLayerId(int layerId)
	{
		this.layerId = layerId;
	}
	@Keep
	@KeepName
	public String getMapServiceIP()
	{
		return mapServiceIP;
	}
	@Keep
	@KeepName
	public void setMapServiceIP(String mapServiceIP)
	{
		this.mapServiceIP = mapServiceIP;
	}
	@Keep
	@KeepName
	public String getQueryFieldName()
	{
		return queryFieldName;
	}
	@Keep
	@KeepName
	public void setQueryFieldName(String queryFieldName)
	{
		this.queryFieldName = queryFieldName;
	}
	@Keep
	@KeepName
	public String getSchemeId()
	{
		return schemeId;
	}
	@Keep
	@KeepName
	public void setSchemeId(String schemeId)
	{
		this.schemeId = schemeId;
	}
	@Keep
	@KeepName
	public String getSpatialLayerCode()
	{
		return spatialLayerCode;
	}
	@Keep
	@KeepName
	public void setSpatialLayerCode(String spatialLayerCode)
	{
		this.spatialLayerCode = spatialLayerCode;
	}
	@Keep
	@KeepName
	public int getSpatialLayerId()
	{
		return spatialLayerId;
	}
	@Keep
	@KeepName
	public void setSpatialLayerId(int spatialLayerId)
	{
		this.spatialLayerId = spatialLayerId;
	}
	@Keep
	@KeepName
	public String getStdCode()
	{
		return stdCode;
	}
	@Keep
	@KeepName
	public void setStdCode(String stdCode)
	{
		this.stdCode = stdCode;
	}
	@Keep
	@KeepName
	public int getStdId()
	{
		return stdId;
	}
	@Keep
	@KeepName
	public void setStdId(int stdId)
	{
		this.stdId = stdId;
	}
	@Keep
	@KeepName
	public String getStyle()
	{
		return style;
	}
	@Keep
	@KeepName
	public void setStyle(String style)
	{
		this.style = style;
	}
	@Keep
	@KeepName
	public String getTableName()
	{
		return tableName;
	}
	@Keep
	@KeepName
	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}
	@Keep
	@KeepName
	public int getThemeId()
	{
		return themeId;
	}
	@Keep
	@KeepName
	public void setThemeId(int themeId)
	{
		this.themeId = themeId;
	}
	@Keep
	@KeepName
	public String getMorder()
	{
		return morder;
	}
	@Keep
	@KeepName
	public void setMorder(String morder)
	{
		this.morder = morder;
	}
	@Keep
	@KeepName
	public String getNode()
	{
		return node;
	}
	@Keep
	@KeepName
	public void setNode(String node)
	{
		this.node = node;
	}
	@Keep
	@KeepName
	public String getOwner()
	{
		return owner;
	}
	@Keep
	@KeepName
	public void setOwner(String owner)
	{
		this.owner = owner;
	}
	@Keep
	@KeepName
	public String getParent()
	{
		return parent;
	}
	@Keep
	@KeepName
	public void setParent(String parent)
	{
		this.parent = parent;
	}
	/**
	 * Returns the stored list itself, so adding or removing entries through the returned list
	 * changes this node directly.
	 */
	@Keep
	@KeepName
	public List<ThemeLayer> getThemeLayer()
	{
		return themeLayer;
	}
	@Keep
	@KeepName
	public void setThemeLayer(List<ThemeLayer> themeLayer)
	{
		this.themeLayer = themeLayer;
	}
	@Keep
	@KeepName
	public List<ThemeTree> getThemeTree()
	{
		return themeTree;
	}
	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show up
	 * in this node.
	 */
	@Keep
	@KeepName
	public void setThemeTree(List<ThemeTree> themeTree)
	{
		this.themeTree = themeTree;
	}
	@Keep
	@KeepName
	public String getThemeCode()
	{
		return themeCode;
	}
	@Keep
	@KeepName
	public void setThemeCode(String themeCode)
	{
		this.themeCode = themeCode;
	}
	/**
	 * Overwrites the 23 scalar fields of this node with those of the given node, including
	 * compositepk, llevel, sourceURI, defaultFilter and order_filter, which ThemeLayer lacks. The
	 * themeTree and themeLayer lists are not touched, so this node keeps whatever children it had,
	 * or null if none were set. A null argument throws NullPointerException at the first getter.
	 */
	@Keep
	@KeepName
	public void copyProperty(ThemeTree themeTree)
	{
		setLayerId(themeTree.getLayerId());
		setSchemeId(themeTree.getSchemeId());
		setStdId(themeTree.getStdId());
		setStdCode(themeTree.getStdCode());
		setNode(themeTree.getNode());
		setParent(themeTree.getParent());
		setThemeId(themeTree.getThemeId());
		setThemeCode(themeTree.getThemeCode());
		setOwner(themeTree.getOwner());
		setTableName(themeTree.getTableName());
		setAliasName(themeTree.getAliasName());
		// For example, copying from a node whose compositepk is "a" and whose llevel is null
		// leaves this node with "a" and null, while its child lists stay as they were.
		setCompositepk(themeTree.getCompositepk());
		setMorder(themeTree.getMorder());
		setQueryFieldName(themeTree.getQueryFieldName());
		setSpatialLayerId(themeTree.getSpatialLayerId());
		setSpatialLayerCode(themeTree.getSpatialLayerCode());
		setStyle(themeTree.getStyle());
		setMapServiceIP(themeTree.getMapServiceIP());
		setFilter(themeTree.getFilter());
		setLlevel(themeTree.getLlevel());
		setSourceURI(themeTree.getSourceURI());
		setDefaultFilter(themeTree.getDefaultFilter());
		setOrder_filter(themeTree.getOrder_filter());
	}
	@Keep
	@KeepName
	public String getLlevel()
	{
		return llevel;
	}
	@Keep
	@KeepName
	public void setLlevel(String llevel)
	{
		this.llevel = llevel;
	}
	@Keep
	@KeepName
	public String getCompositepk()
	{
		return compositepk;
	}
	@Keep
	@KeepName
	public void setCompositepk(String compositepk)
	{
		this.compositepk = compositepk;
	}
	@Keep
	@KeepName
	public String getDefaultFilter()
	{
		return defaultFilter;
	}
	@Keep
	@KeepName
	public void setDefaultFilter(String defaultFilter)
	{
		this.defaultFilter = defaultFilter;
	}
	@Keep
	@KeepName
	public String getOrder_filter()
	{
		return order_filter;
	}
	@Keep
	@KeepName
	public void setOrder_filter(String order_filter)
	{
		this.order_filter = order_filter;
	}
	@Keep
	@KeepName
	public String getSourceURI()
	{
		return sourceURI;
	}
	@Keep
	@KeepName
	public void setSourceURI(String sourceURI)
	{
		this.sourceURI = sourceURI;
	}
	
}
