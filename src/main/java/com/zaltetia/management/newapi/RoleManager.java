package com.zaltetia.management.newapi;

import com.zaltetia.management.apiimpl.RoleManagerImpl;
import com.zaltetia.management.user.Role;

import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * @description 角色相关Api
 **/
@Keep
@KeepName
public class RoleManager {
    private String path;

    /**
     * 构造函数
     * @param path 配置文件路径
     **/
    @Keep
    @KeepName
    public RoleManager(String path) {
        this.path = path;
    }

    /**
     * 根据角色编号查询角色信息
     * @param code 要查询的唯一标识
     * @return Role类型的对象
     * @throws Exception 异常
     **/
    @Keep
    @KeepName
    public Role getRoleByCode(String code) throws  Exception{
        // A fresh RoleManagerImpl is built from the stored path for each call, so nothing is
        // cached here.
        return new RoleManagerImpl(path).getRoleByCode(code);
    }

    /**
     * 根据用户id查询角色信息
     * @param userId 用户id
     * @return Role类型的对象集合
     * @throws Exception 异常
     **/
    @Keep
    @KeepName
    public List<Role> getOwnRolesByUserId(String userId) throws Exception{

        return new RoleManagerImpl(path).getOwnRolesByUserId(userId);
    }

    /**
     * 查询所有角色信息
     * @return Role类型的对象集合
     * @throws Exception 异常
     **/
    @Keep
    @KeepName
    public List<Role> geAllRoles() throws Exception{

        // Forwards to the implementation's geAllRoles. Callers depend on this public name as it is
        // spelled.
        return new RoleManagerImpl(path).geAllRoles();
    }

    /**
     * 根据功能编号查询角色信息
     * @param funCode 功能编号
     * @return Role类型的对象集合
     * @throws Exception 异常
     **/
    @Keep
    @KeepName
    public List<Role> getRolesByFunCode(String funCode) throws Exception{

        // funCode is passed raw, without the UTF-8 URL encoding that FunctionManager applies to
        // function codes.
        return new RoleManagerImpl(path).getRolesByFunCode(funCode);
    }
}
