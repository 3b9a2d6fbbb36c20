package com.zaltetia.management.api;

import com.zaltetia.management.apiimpl.OrganizationManagerImpl;
import com.zaltetia.management.cache.DataCache;
import com.zaltetia.management.unit.OrgType;
import com.zaltetia.management.unit.Organization;

import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 单位管理接口类
 * 
 */
@Keep
@KeepName
public class OrganizationManager {
	/**
	 * Passed unchanged to a new OrganizationManagerImpl in every method; no impl is kept between
	 * calls.
	 */
	private String path;
	private DataCache cache;
	/**
	 * 单位管理构造器
	 * @param path 拓扑图名称
	 */
	@Keep
   	@KeepName
	public OrganizationManager(String path) {
		this.path = path;
		cache = new DataCache();
	}
	
	/**
	 *  保存单位信息
	 * @param org 单位信息
	 */
	@Keep
   	@KeepName
    public void save(Organization org) throws Exception {
    	new OrganizationManagerImpl(path).save(org);    	
    }
    
	/**
	 *  保存多个单位信息
	 * @param orgs 单位信息列表
	 */
    @Keep
   	@KeepName
    public void saveList(List<Organization> orgs) throws Exception {
    	// The whole list goes to one impl call; how a failing element is handled is up to the
    	// impl.
    	new OrganizationManagerImpl(path).saveList(orgs);
    }
    
    /**
     * 删除单位
     * @param id 单位id
     */
    @Keep
   	@KeepName
    public void delete(String id) throws Exception{
    	new OrganizationManagerImpl(path).delete(id);
    }
    
    /**
     * 删除多个单位
     * @param orgs 单位id列表
     */
    @Keep
   	@KeepName
    public void deleteList(List<String> orgs)throws Exception {
    	// Takes ids, not Organization objects.
    	new OrganizationManagerImpl(path).deleteList(orgs);
    }
    
    /**
     * 更新单个单位
     * @param org 单位信息
     */
    @Keep
   	@KeepName
    public void update(Organization org) throws Exception {
    	// Each call builds its own impl, so two updates share nothing here.
    	new OrganizationManagerImpl(path).update(org);        
    }
    
    /**
     * 更新多个单位信息
     * @param orgs 单位信息列表
     */
    @Keep
   	@KeepName
    public void updateList(List<Organization> orgs) throws Exception {
    	new OrganizationManagerImpl(path).updateList(orgs);    	
    }
    
    /**
     * 根据单位id找到单位的信息
     * @param id 单位id
     * @return 单位实体类
     */
    @Keep
   	@KeepName
    public Organization findOrganizationById(String id) throws Exception {
    	// The impl's result is returned as is.
    	return new OrganizationManagerImpl(path).findOrganizationById(id);    	
    }
    
    /**
     * 根据当前拓扑图查找所有单位信息
     * @return 单位信息列表
     */
    @Keep
   	@KeepName
    public List<Organization> queryOrganizations() throws Exception {    	
    	return new OrganizationManagerImpl(path).queryOrganizations();
    }

    /**
     * 根据单位级别查询单位信息
     * @param level 单位级别
     * @return 单位列表
     */
    @Keep
   	@KeepName
    public List<Organization> findOrganizationsByLevel(int level) throws Exception {
    	// level is passed as given; no range check is made here.
    	return new OrganizationManagerImpl(path).findOrganizationsByLevel(level);
    }
    
    /**
     * 根据单位名称查询单位信息
     * @param name 单位名称
     * @return 单位列表
     */
    @Keep
   	@KeepName
    public List<Organization> findOrganizationsByName(String name) throws Exception {
    	return new OrganizationManagerImpl(path).findOrganizationsByName(name);
    }
    
    /**
     * 根据单位id查询单位的子单位
     * @param id 单位id
     * @return 单位列表
     */
   
    @Keep
   	@KeepName
    public List<Organization> findChildrenOrganizations(String id) throws Exception {
    	// Only the id is passed; which children count is decided by the impl.
    	return new OrganizationManagerImpl(path).findChildrenOrganizations(id);
    }
    
    /**
     * 查询所有单位类型
     * @return
     * @throws Exception
     */
    @Keep
   	@KeepName
    public List<OrgType> queryOrgtypes() throws Exception {
    	return new OrganizationManagerImpl(path).queryOrgtypes();
    }
    
    /**
     * 根据名字查询单位类型
     * @param name 名字
     * @return
     * @throws Exception
     */
    @Keep
   	@KeepName
    public OrgType queryOrgtypeByName(String name) throws Exception {
    	return new OrganizationManagerImpl(path).queryOrgtypeByName(name);
    }
    
    /**
     * 根据id查询下一级单位类型
     * @param id id
     * @return
     * @throws Exception
     */
    @Keep
   	@KeepName
    public List<OrgType> queryOrgtypeChildrenByid(String id) throws Exception {
    	return new OrganizationManagerImpl(path).queryOrgtypeChildrenByid(id);
    }
    
    /**
     * 查询联动单位
     * @param id
     * @return
     */
    @Keep
   	@KeepName
    public List<Organization> queryOrganizationsCascadeByuserid(String id) throws Exception {
    	// The id is handed to the impl's queryOrganizationsCascadeByuserid.
    	return new OrganizationManagerImpl(path).queryOrganizationsCascadeByuserid(id);
    }
   

}
