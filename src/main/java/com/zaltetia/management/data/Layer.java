/*
 * Holds one layer record: an id, Chinese and English names, owner, layer id, table and spatial
 * column names, a bounding box, an SRID, and a code, type and parent code. Every field is a String
 * and is read and written through a plain getter and setter, with no checks or conversion. The
 * bounding box and SRID are therefore kept as text, and each field reads null until set.
 */
package com.zaltetia.management.data;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class Layer {
    /**
     * The id is held apart from layer_id; nothing here ties the two together.
     */
    private String id;
    private String cnName;
    private String enName;
    private String owner;
    private String layer_id;
    private String table_name;
    private String spatial_column;
    /**
     * The four bounding box values are Strings, so nothing here parses them or checks that min is
     * below max; callers must convert them.
     */
    private String minx;
    private String miny;
    private String maxx;
    private String maxy;
    /**
     * The SRID is also text, with no numeric check.
     */
    private String srid;
    private String layerCode;
    private String layerType;
    /**
     * The spelling of this name is carried into its getter and setter, which callers must use as
     * written.
     */
    private String layerRarentCode;
    
    @Keep
    @KeepName
	public String getLayerCode() {
		return layerCode;
	}
    @Keep
    @KeepName
	public void setLayerCode(String layerCode) {
		this.layerCode = layerCode;
	}
    @Keep
    @KeepName
	public String getLayerType() {
		return layerType;
	}
    @Keep
    @KeepName
	public void setLayerType(String layerType) {
		this.layerType = layerType;
	}
    /**
     * Returns the parent code exactly as set, or null.
     */
    @Keep
    @KeepName
	public String getLayerRarentCode() {
		return layerRarentCode;
	}
    @Keep
    @KeepName
	public void setLayerRarentCode(String layerRarentCode) {
		this.layerRarentCode = layerRarentCode;
	}
	@Keep
	@KeepName
	public String getCnName() {
		return cnName;
	}
	@Keep
	@KeepName
	public void setCnName(String cnName) {
		this.cnName = cnName;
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
    public String getId() {
        return id;
    }
    @Keep
    @KeepName
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * Uses the field's underscore name as it stands, unlike the camelCase accessors above.
     */
    @Keep
    @KeepName
    public String getLayer_id() {
        return layer_id;
    }
    @Keep
    @KeepName
    public void setLayer_id(String layer_id) {
        this.layer_id = layer_id;
    }
    @Keep
    @KeepName
    public String getMaxx() {
        return maxx;
    }
    @Keep
    @KeepName
    public void setMaxx(String maxx) {
        this.maxx = maxx;
    }
    @Keep
    @KeepName
    public String getMaxy() {
        return maxy;
    }
    @Keep
    @KeepName
    public void setMaxy(String maxy) {
        this.maxy = maxy;
    }
    @Keep
    @KeepName
    public String getMinx() {
        return minx;
    }
    @Keep
    @KeepName
    public void setMinx(String minx) {
        this.minx = minx;
    }
    @Keep
    @KeepName
    public String getMiny() {
        return miny;
    }
    @Keep
    @KeepName
    public void setMiny(String miny) {
        this.miny = miny;
    }
    /**
     * Names the column that holds the geometry, stored as given.
     */
    @Keep
    @KeepName
    public String getSpatial_column() {
        return spatial_column;
    }
    @Keep
    @KeepName
    public void setSpatial_column(String spatial_column) {
        this.spatial_column = spatial_column;
    }
    @Keep
    @KeepName
    public String getSrid() {
        return srid;
    }
    @Keep
    @KeepName
    public void setSrid(String srid) {
        this.srid = srid;
    }
    /**
     * Also underscore-named, matching the field.
     */
    @Keep
    @KeepName
    public String getTable_name() {
        return table_name;
    }
    @Keep
    @KeepName
    public void setTable_name(String table_name) {
        this.table_name = table_name;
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
}
