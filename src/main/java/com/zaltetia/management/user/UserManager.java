package com.zaltetia.management.user;

import com.zaltetia.management.apiimpl.UserManagerImpl;
import com.zaltetia.management.application.Module;
import com.zaltetia.management.data.Statistics;
import com.zaltetia.management.data.ThemeTree;
import com.zaltetia.version.Version;

import java.net.MalformedURLException;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 用户管理公用接口
 *
 */
@Keep
@KeepName
public class UserManager {
	/**
	 * This is the only state the class keeps. Every method builds a new UserManagerImpl from it,
	 * so nothing is cached between calls and each call sees the current value.
	 */
	private String path;

	/**
	 * Keep and KeepName keep this public API's names through ProGuard processing, so outside
	 * callers can still bind by name. The two-argument constructor and getURL do not carry them.
	 */
	@Keep
	@KeepName
	public String getVersion() {
		// The version comes from a static call and does not depend on path or on any user.
		return Version.getVersion();
	}

	/**
	 * 构造函数
	 * @param path 运维模型地址
	 * @throws MalformedURLException 直接使用path赋值，实际不会抛出该异常
	 */
	@Keep
	@KeepName
	public UserManager(String path) throws MalformedURLException {
		// The address is stored as given, with no check or parsing. A bad value only shows up when
		// a later call builds a UserManagerImpl from it.
		this.path = path;	
	}
	
	/**
	 * @param path 运维模型地址
	 * @param userId 用户ID，用以自动获取用户所在运维库地址
	 * @throws Exception 
	 */
	public UserManager(String path,String userId) throws Exception{
		this.path = path;
		// Order matters: getURL builds its lookup from this.path, so the initial address must be
		// stored first and is then replaced by the user's own address. If the lookup fails, the
		// constructor throws and no instance exists.
		this.path = this.getURL(userId);
	}

	/**
	 * 验证用户密码是否有效
	 * @param userId 用户ID
	 * @param password 密码
	 * @return 是否有效
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public boolean validUser(String userId, String password) throws Exception{
		// A new implementation object is built for every call, so one instance holds no open
		// connection or session between calls.
		UserManagerImpl ui = new UserManagerImpl(this.path);	
		// Any non-null user counts as valid and a null result means the id and password did not
		// match. Exceptions from the lookup are passed to the caller, not turned into false.
		if(ui.findUserByUserIdAndPassWord(userId, password)!=null){
			return true;
		}else{
			return false;
		}
		
	}
	
	/**
	 * 根据ID获取用户信息
	 * @param userID 用户ID
	 * @return 用户信息
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public User getUser(String userID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);	
		return ui.findUserByUserId(userID);
	}
	
	/**
	 * 修改密码
	 * @param user 用户
	 * @param newPassword 新密码
	 * @return 是否修改成功
	 * @throws Exception
	 */
	@Keep
	@KeepName
	public boolean updateUserPassword(User user, String newPassword) throws Exception
	{
		UserManagerImpl ui = new UserManagerImpl(this.path);	
		return ui.updateUserPassword(user, newPassword);
	}
	
	/**
	 * 获取用户的模块权限,即系统权限
	 * @param userID 用户ID
	 * @param systemTypeID 子系统标识
	 * @return 模块权限表
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<Module> getModules(String userID, String systemTypeID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);	
		return ui.getModules(userID, systemTypeID);
	}
	
	/**
	 * 获取用户具有的功能权限
	 * @param userID 用户ID
	 * @return 功能权限表
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<FunctionPrivilege> getFunctionPrivilege(String userID) throws Exception{
		// The getFunctionPrivilege overloads forward their arguments unchanged and in the same
		// order. Each wider form narrows the result by module, then by subsystem.
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getFunctionPrivilege(userID);
	}
	
	/**
	 * 获取用户在指定模块下具有的功能权限
	 * @param userID 用户ID
	 * @param moduleID 模块ID
	 * @return 指定模块下的功能权限表
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<FunctionPrivilege> getFunctionPrivilege(String userID, String moduleID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getFunctionPrivilege(userID, moduleID);
	}
	
	/**
	 * 获取用户在指定模块下具有的功能权限
	 * @param userID 用户ID
	 * @param moduleID 模块ID
	 * @param systemTypeID 子系统ID
	 * @return 指定模块下的功能权限表
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<FunctionPrivilege> getFunctionPrivilege(String userID, String moduleID, String systemTypeID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getFunctionPrivilege(userID, moduleID, systemTypeID);
	}
	
	/**
	 * 判断用户是否具有指定功能权限
	 * @param userID 用户ID
	 * @param functionID 功能ID
	 * @return 是否具有指定功能权限
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public boolean hasFunctionPrivilege(String userID, String functionID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.hasFunctionPrivilege(userID, functionID);		
	}
	
	/**
	 * 判断用户是否具有指定功能权限
	 * @param userID 用户ID
	 * @param functionID 功能ID
	 * @param moduleID 所属模块ID
	 * @return 是否具有指定功能权限
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public boolean hasFunctionPrivilege(String userID, String functionID, String moduleID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.hasFunctionPrivilege(userID, functionID, moduleID);
	}
	
	/**
	 * 判断用户是否具有指定功能权限
	 * @param userID 用户ID
	 * @param functionID 功能ID
	 * @param moduleID 所属模块ID
	 * @param systemTypeID 所属子系统ID
	 * @return 是否具有指定功能权限
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public boolean hasFunctionPrivilege(String userID, String functionID, String moduleID, String systemTypeID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.hasFunctionPrivilege(userID, functionID, moduleID, systemTypeID);
	}
	
	/**
	 * 获取辖区内的用户
	 * @param orgID 用户所属机构标识
	 * @return 用户列表
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<User> getUserByOrgId(String orgID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);	
		return ui.getUserByOrgId(orgID);
	}	

	/**
	 * 获取辖区内的用户
	 * @param organization 用户所属机构
	 * @return 用户列表
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<User> getUserByUnit(Organization organization) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getUserByUnit(organization);
	}
	
	/**
	 * 根据类型获取机构
	 * @param class_type 机构类型
	 * @return 机构
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<Organization> getOrganizationsByType(String class_type) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getOrganizationsByType(class_type);	
	}
	
	/**
	 * 根据用户ID获取机构
	 * @param userID 用户ID
	 * @return 机构
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public Organization getOrganization(String userID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getOrganizationByUserId(userID);	
	}
	
	/**
	 * 获取用户的数据权限，包括总数据权限和所有子权限
	 * @param userID 用户ID
	 * @return 数据权限
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<DataPrivilege> getDataPrivilege(String userID) throws Exception{
		// The getDataPrivilege overloads add module, subsystem, privilege and data type in that
		// fixed position order. Swapping two String arguments still compiles but queries the wrong
		// scope.
		UserManagerImpl ui = new UserManagerImpl(this.path);	
		return ui.getDataPrivilege(userID);	
	}
	
	/**
	 * 获取用户指定模块下的数据权限，包括总数据权限和所有子权限
	 * @param userID 用户ID
	 * @param moduleID 模块ID
	 * @return 指定模块下的数据权限
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<DataPrivilege> getDataPrivilege(String userID, String moduleID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);		
		return ui.getDataPrivilege(userID, moduleID);
	}
	
	/**
	 * 获取用户指定模块下的数据权限，包括总数据权限和所有子权限
	 * @param userID 用户ID
	 * @param moduleID 模块ID
	 * @param systemTypeID 子系统ID
	 * @return 指定模块下的数据权限
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<DataPrivilege> getDataPrivilege(String userID, String moduleID, String systemTypeID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);		
		return ui.getDataPrivilege(userID, moduleID, systemTypeID);	
	}
	
	/**
	 * 获取用户指定模块、指定子系统下的数据权限，包括总数据权限和所有子权限
	 * @param userID 用户ID
	 * @param moduleID 模块ID
	 * @param systemTypeID 子系统ID
	 * @param privID 权限ID
	 * @return 数据权限
	 * @throws Exception
	 */
	@Keep
	@KeepName
	public List<DataPrivilege> getDataPrivilege(String userID, String moduleID, String systemTypeID,String privID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getDataPrivilege(userID, moduleID, systemTypeID, privID);	
	}
	
	/**
	 * 获取用户指定模块、指定子系统下的数据权限，包括总数据权限和所有子权限
	 * @param userID 用户ID
	 * @param moduleID 模块ID
	 * @param systemTypeID 子系统ID
	 * @param privID 权限ID
	 * @param dataTypeID 数据类型ID
	 * @return 数据权限
	 * @throws Exception
	 */
	@Keep
	@KeepName
	public List<DataPrivilege> getDataPrivilege(String userID, String moduleID, String systemTypeID,String privID, String dataTypeID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getDataPrivilege(userID, moduleID, systemTypeID, privID, dataTypeID);	
	}
	
	/**
	 * 判断用户是否具有指定模块权限
	 * @param userID 用户ID
	 * @param moduleID 指定模块ID
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public boolean bIsAccess(String userID, String moduleID) throws Exception{
		// The result is returned directly from the implementation. No default is applied here when
		// the module is unknown.
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.bIsAccess(userID, moduleID);
	}
	
	/**
	 * 用户ID在指定模块、指定子系统下具有的主题权限
	 * @param userID 用户ID
	 * @param moduleID 指定模块
	 * @param systemTypeID 指定子系统
	 * @return 用户ID在指定模块、指定子系统下具有的主题权限
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<ThemeTree> getThemePrivilege(String userID, String moduleID, String systemTypeID) throws Exception{
		// All String parameters here share one type, so argument order is the only thing that
		// tells module, subsystem, parent privilege and theme type apart.
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getThemePrivilege(userID, moduleID, systemTypeID);	
	}
	
	/**
	 * 用户ID在指定模块、指定子系统下和父权限id具有的主题权限
	 * @param userID 用户ID
	 * @param moduleID 指定模块
	 * @param systemTypeID 指定子系统
	 * @param privilegeID 父权限id
	 * @return 用户ID在指定模块、指定子系统下和父权限id具有的主题权限
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<ThemeTree> getThemePrivilege(String userID, String moduleID, String systemTypeID,String privilegeID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getThemePrivilege(userID, moduleID, systemTypeID, privilegeID);	
	}
	
    /**
     * 用户ID在指定模块、指定子系统 和父权限id、具有的主题权限
     * @param userID 用户ID
     * @param moduleID 指定模块
     * @param systemTypeID 指定子系统
     * @param privilegeID 父权限id
     * @param themeTypeID 主题类型id
     * @return 用户ID在指定模块、指定子系统 和父权限id、具有的主题权限
     * @throws Exception 
     */
	@Keep
	@KeepName
	public List<ThemeTree> getThemePrivilege(String userID, String moduleID, String systemTypeID,String privilegeID, String themeTypeID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getThemePrivilege(userID, moduleID, systemTypeID, privilegeID, themeTypeID);	
	}
	
	/**
	 * 用户ID在指定模块、指定子系统具有的主题权限，并以层次树的形式返回
	 * @param userID 用户ID
	 * @param moduleID 指定模块
	 * @param systemTypeID 指定子系统
	 * @return 用户ID在指定模块、指定子系统具有的主题权限，并以层次树的形式返回
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<ThemeTree> getThemePrivilegeRootNodes(String userID, String moduleID, String systemTypeID)	throws Exception
	{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getThemePrivilegeRootNodes(userID, moduleID, systemTypeID);	
	}
	
	/**
	 * 用户ID在指定模块、指定子系统和父权限id具有的主题权限，并以层次树的形式返回
	 * @param userID 用户ID
	 * @param moduleID 指定模块
	 * @param systemTypeID 指定子系统
	 * @param privilegeID 父权限id
	 * @return 用户ID在指定模块、指定子系统和父权限id具有的主题权限，并以层次树的形式返回
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<ThemeTree> getThemePrivilegeRootNodes(String userID, String moduleID, String systemTypeID,String privilegeID) throws Exception
	{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getThemePrivilegeRootNodes(userID, moduleID, systemTypeID, privilegeID);	
	}
	
	/**
	 * 用户ID在指定模块、指定子系统和父权限id、主题类别id具有的主题权限，并以层次树的形式返回
	 * @param userID 用户ID
	 * @param moduleID 指定模块
	 * @param systemTypeID 指定子系统
	 * @param privilegeID 父权限id
	 * @param themeTypeID 主题类型id
	 * @return 用户ID在指定模块、指定子系统和父权限id、主题类别id具有的主题权限，并以层次树的形式返回
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<ThemeTree> getThemePrivilegeRootNodes(String userID, String moduleID, String systemTypeID,String privilegeID, String themeTypeID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getThemePrivilegeRootNodes(userID, moduleID, systemTypeID, privilegeID, themeTypeID);	
	}
	
	/**
	 * 获取指定主题的子主题
	 * @param userID 用户ID
	 * @param moduleID 指定模块
	 * @param themeTree 父主题
	 * @return 子主题
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<ThemeTree> getThemePrivilegeChildNodes(String userID, String moduleID,ThemeTree themeTree)	throws Exception
	{
		// The parent ThemeTree is passed through as is. Which children come back is decided by the
		// implementation from that node.
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getThemePrivilegeChildNodes(userID, moduleID, themeTree);	
	}
	
	/**
	 * 获取指定主题的子主题
	 * @param userID 用户ID
	 * @param moduleID 指定模块
	 * @param themeTree 父主题
	 * @return 子主题
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<ThemeTree> getThemePrivilegeChildNodesWithFilter(String userID, String moduleID,ThemeTree themeTree)	throws Exception
	{
		// The WithFilter variants take the same arguments as the plain ones and differ only in the
		// implementation method they call.
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getThemePrivilegeChildNodesWithFilter(userID, moduleID, themeTree);	
	}
	
	/**
	 * 获取指定主题的子主题
	 * @param userID 用户ID
	 * @param moduleID 指定模块ID
	 * @param systemTypeID 子系统ID
	 * @param themeTree 父主题
	 * @return 子主题
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<ThemeTree> getThemePrivilegeChildNodes(String userID, String moduleID,String systemTypeID,ThemeTree themeTree) throws Exception
	{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getThemePrivilegeChildNodes(userID, moduleID, systemTypeID, themeTree);	
	}
	
	/**
	 * 根据指定过滤，获取父主题的子主题
	 * @param userID 用户ID
	 * @param moduleID 指定模块ID
	 * @param systemTypeID 子系统ID
	 * @param themeTree 父主题
	 * @return 子主题
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<ThemeTree> getThemePrivilegeChildNodesWithFilter(String userID, String moduleID,String systemTypeID,ThemeTree themeTree) throws Exception
	{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getThemePrivilegeChildNodesWithFilter(userID, moduleID, systemTypeID, themeTree);	
	}
	
	/**
	 * 根据主题类型获取父主题的子主题
	 * @param userID 用户ID
	 * @param moduleID 指定模块ID
	 * @param systemTypeID 子系统ID
	 * @param themeTypeID 主题类型ID
	 * @param themeTree 父主题
	 * @return 子主题
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<ThemeTree> getThemePrivilegeChildNodes(String userID, String moduleID,String systemTypeID,String themeTypeID, ThemeTree themeTree) throws Exception
	{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getThemePrivilegeChildNodes(userID, moduleID, systemTypeID, themeTypeID, themeTree);	
	}
	
	/**
	 * 根据指定过滤、主题类型获取父主题的子主题
	 * @param userID 用户ID
	 * @param moduleID 指定模块ID
	 * @param systemTypeID 子系统ID
	 * @param themeTypeID 主题类型ID
	 * @param themeTree 父主题
	 * @return 子主题
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<ThemeTree> getThemePrivilegeChildNodesWithFilter(String userID, String moduleID,String systemTypeID,String themeTypeID, ThemeTree themeTree) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getThemePrivilegeChildNodesWithFilter(userID, moduleID, systemTypeID, themeTypeID, themeTree);	
	}
	
	/**
	 * 获取用户的统计权限
	 * @param userID 用户ID
	 * @return 统计权限表
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<Statistics> getStatisticsPrivilege(String userID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getStatisticsPrivilege(userID);	
	}
	
	/**
	 * 获取用户在指定模块下的属性权限
	 * @param userID 用户ID
	 * @param moduleID 指定模块
	 * @return 属性权限
	 * @throws MalformedURLException 
	 */
	@Keep
	@KeepName
	public String getPropertyPrivilege(String userID,String moduleID) throws MalformedURLException{
		// This method declares only MalformedURLException. By Java's checked-exception rules, the
		// constructor and the call below can throw no other checked exception. Changing either one
		// to throw a broader checked exception would stop this from compiling until the throws
		// clause is widened.
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getPropertyPrivilege(userID, moduleID);
	}
	
	/**
	 * 获取用户ID在所属机构下具有对所有表属性操作信息
	 * @param userID 用户ID
	 * @return 属性权限
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public String getPropertyPrivilege(String userID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getPropertyPrivilege(userID);
	}
	
	/**
	 * 获取指定机构类型的用户表属性权限
	 * @param userID 用户ID
	 * @param organizationType 机构类型名称
	 * @return 属性权限
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public String getPropertyPrivilegeByOrgTypeName(String userID, String organizationType) throws Exception
	{
		// ByOrgTypeName and ByOrgTypeCode take the same argument types. Which one is called
		// decides whether organizationType is read as a name or as a code.
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getPropertyPrivilegeByOrgTypeName(userID, organizationType);
	}
	
	/**
	 * 获取指定机构类型的用户表属性权限
	 * @param userID 用户ID
	 * @param organizationType 机构类型标识
	 * @return 属性权限
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public String getPropertyPrivilegeByOrgTypeCode(String userID, String organizationType) throws Exception
	{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getPropertyPrivilegeByOrgTypeCode(userID, organizationType);
	}
	
	/**
	 * 获取用户区域权限
	 * @param userID 用户ID
	 * @return 区域权限
	 * @throws Exception 
	 */
	@Keep
	@KeepName
	public List<AreaPrivilege> getAreaPrivilege(String userID) throws Exception{
		UserManagerImpl ui = new UserManagerImpl(this.path);
		return ui.getAreaPrivilege(userID);	
	}
	
	/**
	 * 获取指定用户的运维库地址
	 * @param userID 用户ID
	 * @return 获取用户的运维库地址
	 * @throws Exception 
	 */
	public String getURL(String userID) throws Exception
	{
		// The lookup goes through whatever address this instance holds at the time. During
		// construction that is the initial address, not the user's.
		UserManagerImpl ui = new UserManagerImpl(this.path);
		String tempStr = ui.getURL(userID);
		// A null or empty address both count as unregistered and end in the exception below, so
		// callers never receive an empty path.
		if(tempStr!=null&&!tempStr.equals(""))
		{
			// Backslashes become forward slashes so the address reads the same however it was
			// stored; for example "host\\ops\\db" is returned as "host/ops/db". Only this
			// normalised form is used as path in the two-argument constructor.
			return tempStr.replace("\\", "/");
		}
		else
		{
			throw new Exception("userId 注册的运维地址不存在！！");
		}
	}
	
}
