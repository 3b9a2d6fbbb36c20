/*
 * Holds one theme-layer association as a mutable bean of plain fields, each read and written
 * through a getter and setter pair, with copyProperty to overwrite one instance's fields from
 * another. The ProGuard Keep and KeepName annotations on the class and on every member stop a
 * shrinking pass from removing or renaming them. Code that finds properties by name, such as
 * reflection-based mappers, therefore still sees these exact names. No method validates input;
 * every setter stores exactly what it is given.
 */
package com.zaltetia.management.data;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 专题图层关联表
 * 
 * 
 */
@Keep
@KeepName
public class ThemeLayer
{
	/**
	 * The int fields start at 0 and the String fields start at null until set, so this object
	 * alone cannot tell a 0 id apart from one that was never set.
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
	private String aliasName;
	private String morder;
	private String queryFieldName;
	private int spatialLayerId;
	private String spatialLayerCode;
	private String style;
	private String mapServiceIP;
	private String filter;
	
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
	 * Overwrites all 18 fields of this object with the values of the given instance, field by
	 * field through the public accessors. String values are shared by reference, which is harmless
	 * because String is immutable. A null argument throws NullPointerException at the first getter
	 * call, before any field has changed. A field added to the class also needs a line here, or
	 * copies will leave that field at its old value.
	 */
	@Keep
	@KeepName
	public void copyProperty(ThemeLayer themeLayer)
	{
		// The order of these calls does not matter, because no setter reads another field and each
		// line stands alone.
		setLayerId(themeLayer.getLayerId());
		setSchemeId(themeLayer.getSchemeId());
		setStdId(themeLayer.getStdId());
		setStdCode(themeLayer.getStdCode());
		setNode(themeLayer.getNode());
		setParent(themeLayer.getParent());
		setThemeId(themeLayer.getThemeId());
		setThemeCode(themeLayer.getThemeCode());
		setOwner(themeLayer.getOwner());
		setTableName(themeLayer.getTableName());
		setAliasName(themeLayer.getAliasName());
		setMorder(themeLayer.getMorder());
		setQueryFieldName(themeLayer.getQueryFieldName());
		// For example, a source with spatialLayerId 7 and style null leaves this object with 7 and
		// null, replacing any earlier style.
		setSpatialLayerId(themeLayer.getSpatialLayerId());
		setSpatialLayerCode(themeLayer.getSpatialLayerCode());
		setStyle(themeLayer.getStyle());
		setMapServiceIP(themeLayer.getMapServiceIP());
		setFilter(themeLayer.getFilter());
	}
	
}
