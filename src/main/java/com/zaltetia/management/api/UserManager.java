/*
 * Front for user, organization and privilege queries over a project path: each public method
 * builds a new UserManagerImpl from the stored path and forwards its arguments to it, so no impl
 * object lives across calls. Many lookups choose between two impl variants: the plain one when the
 * ConnTool instance reports both isHasExam() and isVersionSix(), and the V5 one otherwise. Only
 * validUser, getUser and getOrganizationsByType go through the DataCache. Their key is the path,
 * the method name and the argument array, so a repeat call with equal arguments returns the stored
 * result without reaching the impl. The write methods (save, update, delete and their list forms)
 * pass straight to the impl and do not touch the cache.
 */
package com.zaltetia.management.api;

import com.zaltetia.easybuilder.util.ConnTool;
import com.zaltetia.management.apiimpl.UserManagerImpl;
import com.zaltetia.management.application.Module;
import com.zaltetia.management.cache.CacheItem;
import com.zaltetia.management.cache.DataCache;
import com.zaltetia.management.data.Statistics;
import com.zaltetia.management.data.ThemeTree;
import com.zaltetia.management.user.AreaPrivilege;
import com.zaltetia.management.user.DataPrivilege;
import com.zaltetia.management.user.FunctionPrivilege;
import com.zaltetia.management.user.Organization;
import com.zaltetia.management.user.User;
import com.zaltetia.version.Version;

import java.net.MalformedURLException;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class UserManager {
	//项目路径
	private String path;
	// 权限缓存类
	private DataCache cache;

	/**
	 * Chooses which impl variant the branching methods call; it is the ConnTool instance obtained
	 * for the project path, read again on every call.
	 */
	private ConnTool tool;

	/**
	 * Sets up all three fields, so every method below, the cached and branching ones included, can
	 * run on an object built this way.
	 */
	@Keep
    @KeepName
	public UserManager(String projectpath) {
		this.path = projectpath;
		// One cache per UserManager, so results stored by one instance are not seen by another
		// built separately.
		cache = new DataCache();

		tool = ConnTool.getInstance(projectpath);
	}

	/**
	 * Resolves the working path from the address registered for the given user instead of using
	 * the project path directly.
	 */
	public UserManager(String projectpath, String userIdWhoCallMe)
			throws Exception {
		// path must hold the project path first, because getURL builds its UserManagerImpl from
		// this field; the resolved address then replaces it.
		this.path = projectpath;
		this.path = getURL(userIdWhoCallMe);
	}

	@Keep
	@KeepName
	public String getVersion() {
		return Version.getVersion();
	}

	/**
	 * Returns whether the id and password match a user, storing the boolean so that a later call
	 * with the same pair gets the stored answer, false included, without another lookup.
	 */
	@Keep
    @KeepName
	public boolean validUser(String userId, String password) throws Exception {
		String methodname = "validUser";
		// Both values form the key, so the same id with a different password is a separate cache
		// entry and is looked up on its own.
		String[] args = new String[] { userId, password };

		CacheItem item = cache.getCachedPrivilege(path, methodname, args);
		if (item == null) {
			UserManagerImpl impl = new UserManagerImpl(path);

			User user = null;
			// The && short-circuits: when isHasExam() is false, isVersionSix() is not called and
			// the V5 lookup runs.
			if (tool.isHasExam() && tool.isVersionSix()) {
				user = impl.findUserByUserIdAndPassWord(userId,
						password);
			} else {
				// An exception from the V5 lookup reaches the caller, and nothing is cached.
				user = impl.findUserByUserIdAndPassWordV5(userId,
						password);
			}
			// Only whether a user came back matters; the User object itself is not kept in the
			// cache.
			boolean isValid = false;
			if (user != null)
				isValid = true;
			//返回结果放入缓存
			CacheItem t = new CacheItem(isValid);
			cache.setCachedPrivilege(path, methodname, args, t);
			return isValid;
		}
		// The item holds the Boolean stored above, so the cast and unboxing match what was stored.
		return (Boolean) item.hasResult();
	}

	/**
	 * Looks up one user by id through the same cache and version branch as validUser, keyed on the
	 * id alone.
	 */
	@Keep
    @KeepName
	public User getUser(String userId) throws Exception {
		String methodname = "getUser";
		String[] args = new String[] { userId };

		CacheItem item = cache.getCachedPrivilege(path, methodname, args);
		if (item == null) {
			UserManagerImpl impl = new UserManagerImpl(path);
			User user = null;
			if (tool.isHasExam() && tool.isVersionSix()) {
				user = impl.findUserByUserId(userId);
			} else {
				user = impl.findUserByUserIdV5(userId);
			}
			// The item wraps user even when it is null, so a not-found result is stored as well
			// and later calls with that id return null from the cache.
			CacheItem t = new CacheItem(user);
			cache.setCachedPrivilege(path, methodname, args, t);
			return user;
		}
		// The item holds the User stored above.
		return (User) item.hasResult();
	}

	/**
	 * 获取用户在某个系统下可见的模块
	 * 
	 * @param userId
	 * @param appId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<Module> getModules(String userId, String appId)
			throws Exception {
		// Neither cached nor branched on the ConnTool flags; every call reaches the impl's single
		// getModules.
		return new UserManagerImpl(path).getModules(userId, appId);
	}

	/**
	 * 获取用户的功能权限信息
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<FunctionPrivilege> getFunctionPrivilege(String userId)
			throws Exception {
			// Not cached: unlike validUser and getUser, each call asks the impl again.
			UserManagerImpl impl = new UserManagerImpl(path);
			List<FunctionPrivilege> obj = null;
			// Same flag test as validUser; the three getFunctionPrivilege overloads differ only in
			// how many ids narrow the query.
			if (tool.isHasExam() && tool.isVersionSix()) {
				obj = impl.getFunctionPrivilege(userId);
			} else {
				obj = impl.getFunctionPrivilegeV5(userId);
			}
			return obj;
	}

	/**
	 * 各个系统下用户的功能权限
	 * 
	 * @param userId
	 * @param appId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<FunctionPrivilege> getFunctionPrivilege(String userId,
			String appId) throws Exception {
			// Narrows the user's function privileges to one application, through the same branch
			// as the one-argument form.
			UserManagerImpl impl = new UserManagerImpl(path);
			List<FunctionPrivilege> obj = null;
			if (tool.isHasExam() && tool.isVersionSix()) {
				obj = impl.getFunctionPrivilege(userId, appId);
			} else {
				obj = impl.getFunctionPrivilegeV5(userId, appId);
			}
			return obj;
	}

	/**
	 * 用户在某个系统,某个模块下的功能权限
	 * 
	 * @param userId
	 * @param appId
	 * @param moduleId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<FunctionPrivilege> getFunctionPrivilege(String userId,
			String appId, String moduleId) throws Exception {
			// Narrows by module as well; the V5 call takes the same three ids in the same order.
			UserManagerImpl impl = new UserManagerImpl(path);
			List<FunctionPrivilege> obj = null;
			if (tool.isHasExam() && tool.isVersionSix()) {
				obj = impl.getFunctionPrivilege(userId, appId,
						moduleId);
			} else {
				obj = impl
						.getFunctionPrivilegeV5(userId, appId, moduleId);
			}
			return obj;
	}

	/**
	 * 判断用户 在某个系统中是否有权限
	 * 
	 * @param userId
	 * @param appId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public boolean hasFunctionPrivilege(String userId, String appId)
			throws Exception {
			// Returns a yes/no for the application instead of the privilege list; not cached.
			UserManagerImpl impl = new UserManagerImpl(path);
			// The false start value is always replaced, since both branches assign obj.
			boolean obj = false;
			if (tool.isHasExam() && tool.isVersionSix()) {
				obj = impl.hasFunctionPrivilege(userId, appId);
			} else {
				obj = impl.hasFunctionPrivilegeV5(userId, appId);
			}
			return obj;
	}

	/**
	 * 判断用户 在某个系统 某个模块中是否有权限
	 * 
	 * @param userId
	 * @param appId
	 * @param moduleId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public boolean hasFunctionPrivilege(String userId, String appId,
			String moduleId) throws Exception {
			// Same as the two-id form with the module added; both impl variants get the arguments
			// in the same order.
			UserManagerImpl impl = new UserManagerImpl(path);
			boolean obj = false;
			if (tool.isHasExam() && tool.isVersionSix()) {
				obj = impl.hasFunctionPrivilege(userId, appId,
						moduleId);
			} else {
				obj = impl.hasFunctionPrivilegeV5(userId, appId,
						moduleId);
			}
			return obj;
	}

	/**
	 * 判断用户 在某个系统 某个模块 某个功能是否有权限
	 * 
	 * @param userId
	 * @param appId
	 * @param moduleId
	 * @param functionId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public boolean hasFunctionPrivilege(String userId, String appId,
			String moduleId, String functionId) throws Exception {
			// Finest check, down to one function; like the others it runs the flag test on every
			// call.
			UserManagerImpl impl = new UserManagerImpl(path);
			boolean obj = false;
			if (tool.isHasExam() && tool.isVersionSix()) {
				obj = impl.hasFunctionPrivilege(userId, appId,
						moduleId, functionId);
			} else {
				obj = impl.hasFunctionPrivilegeV5(userId, appId,
						moduleId, functionId);
			}
			return obj;
	}
	
	/**
	 * 通过organization org_id获取用户
	 * @param orgId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<User> getUserByOrgId(String orgId) throws Exception {
		// Makes the same impl call as findUsersByOrganizationId further down.
		return new UserManagerImpl(path).getUserByOrgId(orgId);
	}

	/**
	 * 通过单位代码，获取下级单位及用户信息
	 * 
	 * @param orgId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<User> queryUserByCascadeOrgid(String orgId) throws Exception {
		// Forwards orgId unchanged; no cache or version branch.
		return new UserManagerImpl(path).queryUserByCascadeOrgid(orgId);
	}


	/**
	 * 获取单位下的用户
	 * 
	 * @param org
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<User> getUserByUnit(Organization org) throws Exception {
		// Takes a whole Organization rather than an id and hands it to the impl as is.
		return new UserManagerImpl(path).getUserByUnit(org);
	}

	/**
	 * 通过orgType获取单位
	 * 
	 * @param orgType
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<Organization> getOrganizationsByType(String orgType)
			throws Exception {
		// The key holds only orgType, so after the first call for a type, later calls with that
		// type return what was stored rather than asking the impl again.
		String methodname = "getOrganizationsByType";
		String[] args = new String[] { orgType };

		CacheItem item = cache.getCachedPrivilege(path, methodname, args);
		if (item == null) {
			List<Organization> obj = new UserManagerImpl(path)
					.getOrganizationsByType(orgType);
			CacheItem t = new CacheItem(obj);
			cache.setCachedPrivilege(path, methodname, args, t);
			return obj;
		}
		// Raw List cast. The item holds the List<Organization> stored above.
		return (List) item.hasResult();
	}

	/**
	 * 新标准单位类别接口
	 * 
	 * @param orgType
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<com.zaltetia.management.unit.Organization> getStandardOrganizationsByType(
			String orgType) throws Exception {
		// Not cached, unlike getOrganizationsByType, and its elements are the Organization type
		// from the unit package, not the user package.
		return new UserManagerImpl(path)
				.getStandardOrganizationsByType(orgType);
	}

	/**
	 * 通过 userId 得到一个单位 老标准单位表
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public Organization getOrganization(String userId) throws Exception {
		// Calls the impl's getOrganizationByUserId; the result type is the user package's
		// Organization.
		return new UserManagerImpl(path).getOrganizationByUserId(userId);
	}

	/**
	 * 通过 userId 得到一个单位 新标准单位表
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public com.zaltetia.management.unit.Organization getStandarOrganization(
			String userId) throws Exception {
		// Calls the impl's getStandardOrganizationByUserId, which returns the unit package's
		// Organization.
		return new UserManagerImpl(path)
				.getStandardOrganizationByUserId(userId);
	}

	/**
	 * 获取用户的多个单位信息 新表
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<com.zaltetia.management.unit.Organization> getStandarOrganizations(
			String userId) throws Exception {
		// List form of the lookup above, using the impl's getStandardOrganizationsByUserId.
		return new UserManagerImpl(path)
				.getStandardOrganizationsByUserId(userId);
	}

	/**
	 * 获取用户的数据权限
	 * 
	 * @param userId
	 * @return
	 */
	@Keep
    @KeepName
	public List<DataPrivilege> getDataPrivilege(String userId) throws Exception {
		// The getDataPrivilege overloads each add one more id to narrow the query and forward it
		// unchanged; none of them is cached or branched on the ConnTool flags.
		return new UserManagerImpl(path).getDataPrivilege(userId);
	}

	/**
	 * 获取用户的数据权限
	 * 
	 * @param userId
	 * @param appId
	 * @return
	 */
	@Keep
    @KeepName
	public List<DataPrivilege> getDataPrivilege(String userId, String appId)
			throws Exception {
		return new UserManagerImpl(path).getDataPrivilege(userId, appId);
	}

	@Keep
    @KeepName
	public List<DataPrivilege> getDataPrivilege(String userId, String appId,
			String moduleId) throws Exception {
		// Module-level data privilege; the arguments keep the order userId, appId, moduleId.
		return new UserManagerImpl(path)
				.getDataPrivilege(userId, appId, moduleId);
	}

	@Keep
    @KeepName
	public List<DataPrivilege> getDataPrivilege(String userId, String appId,
			String moduleId, String functionId) throws Exception {
		return new UserManagerImpl(path).getDataPrivilege(userId, appId,
				moduleId, functionId);
	}

	@Keep
    @KeepName
	public List<DataPrivilege> getDataPrivilege(String userId, String appId,
			String moduleId, String functionId, String masterLayerName)
			throws Exception {
		// masterLayerName is the last and narrowest filter, passed after the function id.
		return new UserManagerImpl(path).getDataPrivilege(userId, appId,
				moduleId, functionId, masterLayerName);
	}
	
	/**
	 * 主图层过滤   过滤用户是否可以显示或搜索 资源 userName 用户ID  resId 图层ID
	 */    

	@Keep
    @KeepName
	public boolean bIsAccess(String userName, String resId) throws Exception {
		// Forwards userName as the impl's first argument and resId as the second; the boolean
		// comes straight back.
		return new UserManagerImpl(path).bIsAccess(userName, resId);
	}
	
	/**
	 * 获取用户的专题功能权限
	 * 
	 * @param userId
	 * @param appId
	 * @param moduleId
	 * @return
	 */
	@Keep
    @KeepName
	public List<ThemeTree> getThemePrivilege(String userId, String appId,
			String moduleId) throws Exception {
			// The getThemePrivilege overloads use the same flag branch as the function-privilege
			// methods, calling getThemePrivilegeV5 when the test fails.
			UserManagerImpl impl = new UserManagerImpl(path);
			List<ThemeTree> obj = null;
			if (tool.isHasExam() && tool.isVersionSix()) {
				obj = impl.getThemePrivilege(userId, appId, moduleId);
			} else {
				obj = impl.getThemePrivilegeV5(userId, appId,
						moduleId);
			}
			return obj;
	}

	@Keep
    @KeepName
	public List<ThemeTree> getThemePrivilege(String userId, String appId,
			String moduleId, String functionId) throws Exception {
			// Adds the function id; both impl variants take it in fourth position.
			UserManagerImpl impl = new UserManagerImpl(path);
			List<ThemeTree> obj = null;
			if (tool.isHasExam() && tool.isVersionSix()) {
				obj = impl.getThemePrivilege(userId, appId, moduleId,
						functionId);
			} else {
				obj = impl.getThemePrivilegeV5(userId, appId,
						moduleId, functionId);
			}
			return obj;
	}

	@Keep
    @KeepName
	public List<ThemeTree> getThemePrivilege(String userId, String appId,
			String moduleId, String functionId, String masterLayerName)
			throws Exception {
			// Adds masterLayerName after the function id for both impl variants.
			UserManagerImpl impl = new UserManagerImpl(path);
			List<ThemeTree> obj = null;
			if (tool.isHasExam() && tool.isVersionSix()) {
				obj = impl.getThemePrivilege(userId, appId, moduleId,
						functionId, masterLayerName);
			} else {
				obj = impl.getThemePrivilegeV5(userId, appId,
						moduleId, functionId, masterLayerName);
			}
			return obj;
	}

	/**
	 * 获得根节点
	 * 
	 * @param userId
	 * @param appId
	 * @param moduleId
	 */
	@Keep
    @KeepName
	public List<ThemeTree> getThemePrivilegeRootNodes(String userId,
			String appId, String moduleId) throws Exception {

		// Root-node queries are not branched: they always call the impl's
		// getThemePrivilegeRootNodes, whatever the ConnTool flags say.
		return new UserManagerImpl(path).getThemePrivilegeRootNodes(userId,
				appId, moduleId);
	}

	@Keep
    @KeepName
	public List<ThemeTree> getThemePrivilegeRootNodes(String userId,
			String appId, String moduleId, String functionId) throws Exception {

		return new UserManagerImpl(path).getThemePrivilegeRootNodes(userId,
				appId, moduleId, functionId);
	}

	@Keep
    @KeepName
	public List<ThemeTree> getThemePrivilegeRootNodes(String userId,
			String appId, String moduleId, String functionId,
			String masterLayerName) throws Exception {

		return new UserManagerImpl(path).getThemePrivilegeRootNodes(userId,
				appId, moduleId, functionId, masterLayerName);
	}

	/**
	 * 获得子节点,不管是否带有过滤条件,检索条件是否存在
	 * 
	 * @param userId
	 * @param appId
	 * @param child
	 */
	@Keep
    @KeepName
	public List<ThemeTree> getThemePrivilegeChildNodes(String userId,
			String appId, ThemeTree child) throws Exception {

		// Takes the parent node as a ThemeTree and hands it to the impl unchanged.
		return new UserManagerImpl(path).getThemePrivilegeChildNodes(userId,
				appId, child);
	}

	/**
	 * 获得子节点,带有过滤条件,检索的是关键字段是否存在 虚树的子节点检索不到
	 * 
	 * @param userId
	 * @param appId
	 * @param root
	 */
	@Keep
    @KeepName
	public List<ThemeTree> getThemePrivilegeChildNodesWithFilter(String userId,
			String appId, ThemeTree root) throws Exception {

		// Filtered form of the child-node lookup, forwarding the same arguments to the impl's
		// WithFilter method.
		return new UserManagerImpl(path).getThemePrivilegeChildNodesWithFilter(
				userId, appId, root);
	}

	/**
	 * 获得子节点,不管是否带有过滤条件,检索条件是否存在
	 * 
	 * @param userId
	 * @param appId
	 * @param moduleId
	 * @param child
	 */
	@Keep
    @KeepName
	public List<ThemeTree> getThemePrivilegeChildNodes(String userId,
			String appId, String moduleId, ThemeTree child) throws Exception {

		// Same as the three-argument child-node form, with a module id placed before the node.
		return new UserManagerImpl(path).getThemePrivilegeChildNodes(userId,
				appId, moduleId, child);
	}

	/**
	 * 获得子节点,带有过滤条件,检索的是关键字段是否存在 虚树的子节点检索不到
	 * 
	 * @param userId
	 * @param appId
	 * @param moduleId
	 * @param root
	 */
	@Keep
    @KeepName
	public List<ThemeTree> getThemePrivilegeChildNodesWithFilter(String userId,
			String appId, String moduleId, ThemeTree root) throws Exception {

		// Module-scoped filtered child lookup; the node argument stays last.
		return new UserManagerImpl(path).getThemePrivilegeChildNodesWithFilter(
				userId, appId, moduleId, root);
	}

	/**
	 * 获得子节点,不管是否带有过滤条件,检索条件是否存在
	 * 
	 * @param userId
	 * @param appId
	 * @param moduleId
	 * @param functionId
	 * @param child
	 */
	@Keep
    @KeepName
	public List<ThemeTree> getThemePrivilegeChildNodes(String userId,
			String appId, String moduleId, String functionId,
			ThemeTree child) throws Exception {

		// Adds the function id before the node; this and the other child-node forms are never
		// cached.
		return new UserManagerImpl(path).getThemePrivilegeChildNodes(userId,
				appId, moduleId, functionId, child);
	}

	/**
	 * 获得子节点,带有过滤条件,检索的是关键字段是否存在 虚树的子节点检索不到
	 * 
	 * @param userId
	 * @param appId
	 * @param moduleId
	 * @param functionId
	 * @param root
	 */
	@Keep
    @KeepName
	public List<ThemeTree> getThemePrivilegeChildNodesWithFilter(String userId,
			String appId, String moduleId, String functionId,
			ThemeTree root) throws Exception {

		// Most specific filtered child lookup, forwarding all five arguments in order.
		return new UserManagerImpl(path).getThemePrivilegeChildNodesWithFilter(
				userId, appId, moduleId, functionId, root);
	}

	/**
	 * 获取用户的统计权限
	 * 
	 * @param userId
	 * @return
	 */
	@Keep
    @KeepName
	public List<Statistics> getStatisticsPrivilege(String userId)
			throws Exception {
		// Forwards the id unchanged; no cache or version branch.
		return new UserManagerImpl(path).getStatisticsPrivilege(userId);
	}

	/**
	 * 新标准查询属性权限
	 */
	@Keep
    @KeepName
	public String getPropertyPrivilege(String userId, String layerName)
			throws MalformedURLException {
		// Declares only MalformedURLException, so the impl method it calls can throw no other
		// checked exception; unchecked ones still pass through.
		return new UserManagerImpl(path).getPropertyPrivilege(userId, layerName);
	}

	/**
	 * 通过用户得到图层或专题的字段信息
	 * 
	 * @param userId
	 * @return
	 */
	@Keep
    @KeepName
	public String getPropertyPrivilege(String userId) throws Exception {
		// Single-argument form; unlike the two-argument form it declares Exception.
		return new UserManagerImpl(path).getPropertyPrivilege(userId);
	}

	/**
	 * 得到图层或专题的字段信息
	 * 
	 * @param userId
	 * @param OrganizationName
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public String getPropertyPrivilegeByOrgTypeName(String userId,
			String OrganizationName) throws Exception {
		// Passes the organization name to the impl's ByOrgTypeName lookup, with userId first.
		return new UserManagerImpl(path).getPropertyPrivilegeByOrgTypeName(
				userId, OrganizationName);
	}

	/**
	 * 根据用户ID获取用户的区域权限（新）
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<AreaPrivilege> getAreaPrivilege(String userId) throws Exception {
		// Forwards the id unchanged and returns the impl's list as is.
		return new UserManagerImpl(path).getAreaPrivilege(userId);
	}

	/**
	 * 得到图层或专题的字段信息（按单位类别CODE)
	 * 
	 * @param userId
	 * @param OrganizationCode
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public String getPropertyPrivilegeByOrgTypeCode(String userId,
			String OrganizationCode) throws Exception {
		// Same as the ByOrgTypeName form but keyed by a code; the two must not be swapped, since
		// each calls its own impl method.
		return new UserManagerImpl(path).getPropertyPrivilegeByOrgTypeCode(
				userId, OrganizationCode);
	}

	/**
	 * 保存单个对象
	 * 
	 * @param user
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public void save(User user) throws Exception {
		// Writes go straight to the impl; the DataCache entries filled by validUser, getUser and
		// getOrganizationsByType are left as they are.
		new UserManagerImpl(path).save(user);
	}

	/**
	 * 
	 * 保存多个对象
	 * 
	 * @param users
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public void saveList(List<User> users) throws Exception {
		// Hands the whole list to the impl's saveList in one call rather than calling save for
		// each user.
		new UserManagerImpl(path).saveList(users);
	}

	/**
	 * 删除单个对象
	 * 
	 * @param userId
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public void delete(String userId) throws Exception {
		// Forwards the id to the impl's delete; the DataCache is not touched.
		new UserManagerImpl(path).delete(userId);
	}

	/**
	 * 删除多个对象
	 * 
	 * @param listUserIds
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public void deleteList(List<String> listUserIds) throws Exception {
		// Hands the list of ids to the impl's deleteList in one call.
		new UserManagerImpl(path).deleteList(listUserIds);
	}

	/**
	 * 更新单个对象
	 * 
	 * @param user
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public void update(User user) throws Exception {
		// A null usertype is set to the marker "noupdate" on the caller's own User before
		// forwarding. For example, a user with usertype null reaches the impl holding "noupdate",
		// and the caller's object keeps it after the call; a non-null value is left as it is. A
		// null user fails here with a NullPointerException before the impl is built.
		if (user.getUsertype() == null) {
			user.setUsertype("noupdate");
		}
		new UserManagerImpl(path).update(user);
	}

	/**
	 * 更新多个对象
	 * 
	 * @param list
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public void updateList(List<User> list) throws Exception {
		// Unlike update, this does not fill in a null usertype on the users in the list.
		new UserManagerImpl(path).updateList(list);
	}

	@Keep
    @KeepName
	public boolean updateUserPassword(User user, String oldPassword)
			throws Exception {
		// The old password travels alongside the User object; the boolean is whatever the impl
		// reports.
		return new UserManagerImpl(path).updateUserPassword(user, oldPassword);
	}

	public boolean updateAdmin(String userid, int admin) throws Exception {
		// Passes the int flag through unchanged to the impl's updateAdmin.
		return new UserManagerImpl(path).updateAdmin(userid, admin);
	}

	/**
	 * 取出全部用户
	 * 
	 * @return List<User>
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<User> queryUsers() throws Exception {
		// Returns the impl's full list with no filter and no caching.
		return new UserManagerImpl(path).queryUsers();
	}

	/**
	 * 通过用户ID与密码获取用户
	 * 
	 * @param userId
	 * @param password
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public User findUserByUserIdAndPassWord(String userId, String password)
			throws Exception {
		// Always uses the non-V5 lookup and skips the cache, whatever the ConnTool flags say,
		// unlike validUser.
		return new UserManagerImpl(path).findUserByUserIdAndPassWord(userId,
				password);
	}

	/**
	 * 通过organization org_id获取用户
	 * 
	 * @param orgId
	 * @return
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List<User> findUsersByOrganizationId(String orgId) throws Exception {
		// Same impl call as getUserByOrgId above, under another public name.
		return new UserManagerImpl(path).getUserByOrgId(orgId);
	}

	/**
	 * 通过用户名获取用户
	 * 
	 * @param userName
	 * @return
	 * @throws Exception
	 */
	public List<User> findUsersByName(String userName) throws Exception {
		// Forwards the name to the impl's findUsersByName.
		return new UserManagerImpl(path).findUsersByName(userName);
	}

	/**
	 * Returns the address registered for userId with every backslash turned into a forward slash,
	 * e.g. a stored C:\data\proj comes back as C:/data/proj.
	 */
	public String getURL(String userId) throws Exception {
		String URL = new UserManagerImpl(path).getURL(userId);
		// A null or empty result throws instead of returning, so the two-argument constructor
		// never sets path to an empty value.
		if (URL != null && !URL.equals("")) {
			return URL.replace("\\", "/");
		} else {
			throw new Exception("userId 注册的运维地址不存在！！");
		}
	}

	public User getUserById(String userId) throws Exception {
		// Reaches the impl's getUserById directly; unlike getUser it bypasses the cache and the
		// version branch.
		return new UserManagerImpl(path).getUserById(userId);
	}

	public List getUserIdByRoleId(String roleId) throws Exception {
		// Raw List: the element type is whatever the impl puts in.
		return new UserManagerImpl(path).getUserIdByRoleId(roleId);
	}

	/**
	 * 获取拥有某功能的用户ID
	 * 
	 * @param functionId
	 * @throws Exception
	 */
	@Keep
    @KeepName
	public List getUserIdByFounctionId(String functionId) throws Exception {
		// Raw List like getUserIdByRoleId; the functionId is forwarded unchanged.
		return new UserManagerImpl(path).getUserIdByFounctionId(functionId);
	}

}
