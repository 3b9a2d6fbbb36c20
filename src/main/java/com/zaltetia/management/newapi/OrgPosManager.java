package com.zaltetia.management.newapi;

import com.zaltetia.management.apiimpl.OrgPOsManagerImpl;
import com.zaltetia.management.data.OrgPos;

import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * @description 机构岗位相关Api
 **/
@Keep
@KeepName
public class OrgPosManager {
    /**
     * Each query builds a new OrgPOsManagerImpl from this path, so nothing is kept between calls.
     */
    private String path;

    /**
     * 构造函数
     * @param path 配置文件路径
     **/
    @Keep
    @KeepName
    public OrgPosManager(String path) {
        this.path = path;
    }

    /**
     * 根据id查询机构岗位信息
     * @param ospId 要查询的唯一标识
     * @return OrgPos类型的对象
     * @throws Exception 异常
     **/
    @Keep
    @KeepName
    public OrgPos getOrgPosById(int ospId) throws Exception {
        // ospId is a primitive int, so it can never be null.
        return new OrgPOsManagerImpl(path).getOrgPosById(ospId);
    }

    /**
     * 根据机构编号获取岗位信息
     * @param orgCode 要查询的唯一标识
     * @return OrgPos类型的对象集合
     * @throws Exception 异常
     **/
    @Keep
    @KeepName
    public List<OrgPos> getOrgPosByOrgCode(String orgCode) throws Exception {
        return new OrgPOsManagerImpl(path).getOrgPosByOrgCode(orgCode);
    }

    /**
     * 根据用户id查询岗位信息
     * @param userId 用户id
     * @return OrgPos类型的对象集合
     * @throws Exception 异常
     **/
    @Keep
    @KeepName
    public List<OrgPos> getOrgPosByUserId(String userId) throws Exception {
        return new OrgPOsManagerImpl(path).getOrgPosByUserId(userId);
    }

    /**
     * 根据用户id和岗位编号查询岗位信息
     * @param userId 用户id
     * @param orgPosCode 岗位编号
     * @return OrgPos类型的对象集合
     * @throws Exception 异常
     **/
    @Keep
    @KeepName
    public List<OrgPos> getOrgPosByUserIdAndOrgCode(String userId, String orgPosCode) throws Exception {
        // The second argument is a position code and goes to the UserIdAndOrgPosCode lookup,
        // whatever the OrgCode in this method's name suggests.
        return new OrgPOsManagerImpl(path).getOrgPosByUserIdAndOrgPosCode(userId, orgPosCode);
    }
}
