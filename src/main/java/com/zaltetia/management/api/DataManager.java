/*
 * Offers data-management calls for one path, each delegating to a fresh DataManagerImpl. The
 * constructor obtains the process-wide ConnTool, whose probe result decides which field-property
 * lookup getFieldProperty uses.
 */
package com.zaltetia.management.api;

import com.zaltetia.easybuilder.util.ConnTool;
import com.zaltetia.management.apiimpl.DataManagerImpl;
import com.zaltetia.management.data.FieldProperty;
import com.zaltetia.management.data.ThemeLayer;

import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class DataManager {
	
	private String path;
	private ConnTool tool;
	
	/**
	 * 数据管理API构造函数
	 * 
	 * @param path
	 *            拓扑图地址
	 */
	@Keep
   	@KeepName
	public DataManager(String path) {
		this.path = path;
		// getInstance returns the instance created by its first successful call, so the probe
		// reflects that first path, which need not be this one.
		this.tool = ConnTool.getInstance(this.path);
	}
	
	/**
	 * 获取列字段信息
	 * @param layername
	 * @param user
	 */
	@Keep
   	@KeepName
	public List<FieldProperty> getFieldProperty(String layername, String user) throws Exception {
		DataManagerImpl impl = new DataManagerImpl(path);
		List<FieldProperty> fpList = null;
		// Uses the newer lookup only when the probe has run and got a 200 reply; otherwise it
		// falls back to getFieldPropertyV5.
		if(this.tool.isHasExam() && this.tool.isVersionSix()) {
			fpList = impl.getFieldProperty(layername, user);
		}else {
			fpList = impl.getFieldPropertyV5(layername, user);
		}
		return fpList;
	}
	
	/**
	 * 获取主题图层
	 * @return 主题图层列表
	 */
	@Keep
   	@KeepName
    public List<ThemeLayer> getThemeLayers() throws Exception{
    	return new DataManagerImpl(path).getThemeLayers();
    }
	
	/**
	 * 获取表字段
	 * @param connName 连接名称
	 * @param tableName 表名称
	 * @return 字段列表
	 */
	@Keep
   	@KeepName
    public List<String> getTableColums(String connName, String tableName) throws Exception {
        return new DataManagerImpl(path).getTableColums(connName,tableName);
    }
	
	
	
}
