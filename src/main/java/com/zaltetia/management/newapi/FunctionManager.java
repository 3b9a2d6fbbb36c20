/*
 * Offers function lookups, saving, updating and deleting by handing each call to a new
 * FunctionManagerImpl built from the stored path, so nothing is kept between calls. Several
 * methods URL-encode a code argument in UTF-8 before passing it on, while the role, org and user
 * id arguments go through unchanged. saveFunction and updateFunction check type and appType before
 * delegating, and saveFunctionService rejects an empty list, so bad input fails here without
 * reaching the implementation.
 */
package com.zaltetia.management.newapi;

import com.zaltetia.management.entity.FunService;
import com.zaltetia.management.entity.Function;
import com.zaltetia.management.entity.VOInfo;
import com.zaltetia.management.newapiimpl.FunctionManagerImpl;

import java.net.URLEncoder;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class FunctionManager {

    /**
     * The only state; every method passes it to a fresh FunctionManagerImpl.
     */
    private String path;

    //初始化
    @Keep
    @KeepName
    public FunctionManager(String path){
        this.path = path;
    }

    //通过编号获取功能
    @Keep
    @KeepName
    public Function getFunctionByCode(String code) throws Exception {
        // The code is URL-encoded, so for example "a b" reaches the implementation as "a+b"; a
        // null code throws from URLEncoder before any lookup.
        return new FunctionManagerImpl(path).getFunctionByCode(URLEncoder.encode(code,"UTF-8"));
    }

    //通过角色编号获取功能
    @Keep
    @KeepName
    public List<Function> getFunctionsByRoleId(String roleId) throws  Exception{
        // Unlike the code-based lookups, the role id is passed without encoding.
        return new FunctionManagerImpl(path).getFunctionsByRoleId(roleId);
    }

    //通过机构id获取拥有的功能
    @Keep
    @KeepName
    public List<Function> getFunctionsByOrgId(String orgId) throws Exception{
        return new FunctionManagerImpl(path).getFunctionsByOrgId(orgId);
    }

    //通过用户id获取用户拥有的功能
    @Keep
    @KeepName
    public List<Function> getFunctionByUserId(String userId) throws Exception{
        return new FunctionManagerImpl(path).getFunctionByUserId(userId);
    }

    //通过parentCode获取一级功能
    @Keep
    @KeepName
    public List<Function> getRootFunction(String parentCode) throws Exception{

        return new FunctionManagerImpl(path).getParentFunction(parentCode);
    }

    //获取所有根功能
    @Keep
    @KeepName
    public List<Function> getRootFunctions() throws Exception{

        return  new FunctionManagerImpl(path).getRootFunctions();
    }

    //通过上级功能编码获取下级功能列表
    @Keep
    @KeepName
    public List<Function> getFunctionByParentCode(String parentCode) throws Exception{

        // The parent code is encoded the same way as in getFunctionByCode, so a null parentCode
        // also fails here.
        return new FunctionManagerImpl(path).getFunctionByParentCode(URLEncoder.encode(parentCode,"UTF-8"));
    }

    //通过角色的编号和功能编号查询功能
    @Keep
    @KeepName
    public List<Function> getFunctionByRoleCodeAndFunCode(String roleCode, String funCode) throws Exception{
        // A null or empty funCode is sent as null rather than encoded, while roleCode is passed
        // unencoded.
        return new FunctionManagerImpl(path).getFunctionByRoleCodeAndFunCode(roleCode, funCode == null || funCode.equals("") ? null : URLEncoder.encode(funCode,"UTF-8"));
    }

    //查询用户是否具有指定功能的权限
    public boolean hasFunction(String userId, String funCode) throws Exception{
        return new FunctionManagerImpl(path).hasFunction(userId, URLEncoder.encode(funCode,"UTF-8"));
    }

    //保存功能
    @Keep
    @KeepName
    public VOInfo saveFunction(Function function) throws Exception {
        // Both checks are exact and case-sensitive, so a null or lowercase value such as "app" is
        // rejected with an Exception before anything is saved.
        if (!"APP".equals(function.getType()) && !"FUNCTION".equals(function.getType())) {
            throw new Exception("Function的type值只能是APP或FUNCTION");
        }
        if (!"NORMAL".equals(function.getAppType()) && !"EXTERNAL".equals(function.getAppType())) {
            throw new Exception("Function的appType值只能是NORMAL或EXTERNAL");
        }
        return new FunctionManagerImpl(path).saveFunction(function);
    }

    //删除功能
    @Keep
    @KeepName
    public void deletFunction(String code) throws Exception{
        new FunctionManagerImpl(path).deletFunction(URLEncoder.encode(code,"UTF-8"));
    }

    //更新数据
    @Keep
    @KeepName
    public void updateFunction(Function function) throws Exception{
        // The single & evaluates both equals calls, which gives the same result as && here since
        // neither has side effects.
        if (!"APP".equals(function.getType()) & !"FUNCTION".equals(function.getType())) {
            throw new Exception("Function的type值只能是APP或FUNCTION");
        }
        if (!"NORMAL".equals(function.getAppType()) && !"EXTERNAL".equals(function.getAppType())) {
            throw new Exception("Function的appType值只能是NORMAL或EXTERNAL");
        }
        new FunctionManagerImpl(path).updateFunction(function);
    }

    //保存功能服务
    @Keep
    @KeepName
    public VOInfo saveFunctionService(List<FunService> funservices) throws Exception{
        // A null or empty list throws before any implementation object is created.
        if (funservices != null && funservices.size() > 0) {
            return new FunctionManagerImpl(path).saveFunctionService(funservices);
        } else {
            throw new Exception("参数funservices为空");
        }
    }
}
