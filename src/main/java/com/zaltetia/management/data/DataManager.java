package com.zaltetia.management.data;

import com.zaltetia.management.apiimpl.DataManagerImpl;

import java.net.MalformedURLException;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 基础元数据服务
 */
@Keep
@KeepName
public class DataManager{
	/**
	 * The stored path is handed to a new DataManagerImpl on every call. This constructor does no
	 * parsing or connecting.
	 */
	private String path;
	
	@Keep
	@KeepName
	public DataManager(String path) throws MalformedURLException{
		this.path = path;
	}
	
	/**
     * 获得相应表的属性信息
     */
    @Keep
	@KeepName
	public List<FieldProperty> getFieldProperty(String schema, String tablename) throws Exception{
    	// The impl takes the table's name first, then the schema. Any exception from the
    	// implementation reaches the caller.
    	return new DataManagerImpl(path).getFieldProperty(tablename, schema);
    }
    
    /**
     * 获得专题图层列表
     */
    @Keep
	@KeepName
	public List<ThemeLayer> getThemeLayers() throws Exception{
    	return new DataManagerImpl(path).getThemeLayers();
    }
    
    /**
     * 获得相关表所有字段名称
     */
    @Keep
	@KeepName
	public List<String> getTableColums(String schema,String table_name) throws Exception{
    	// Returns the result of the implementation as is.
    	return new DataManagerImpl(path).getTableColums(schema,table_name);
    }
}
