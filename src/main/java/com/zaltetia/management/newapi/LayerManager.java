package com.zaltetia.management.newapi;

import com.zaltetia.management.apiimpl.LayerManagerImpl;
import com.zaltetia.management.data.ThemeTree;
import com.zaltetia.management.entity.Layer;
import com.zaltetia.management.data.Theme;

import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * @description 图层相关
 **/
@Keep
@KeepName
public class LayerManager {

    /**
     * Each call creates a new LayerManagerImpl from this path. User ids and function codes are
     * passed as given, without the URL encoding that FunctionManager applies.
     */
    private String path;
    /**
     * 构造函数，保存路径
     *
     * @param path 访问权限配置文件路径
     **/
    @Keep
    @KeepName
    public LayerManager(String path) {
        this.path = path;
    }

    /**
     * 根据用户id和功能编码查询该功能拥有的图层
     *
     * @param userId 用户id
     * @param funCode 功能编码
     **/
    @Keep
    @KeepName
    public List<Layer> getOwnLayersByUseridAndFuncode(String userId, String funCode) throws Exception {
        return new LayerManagerImpl(path).getOwnLayersByUseridAndFuncode(userId, funCode);
    }

    /**
     * 根据用户id和功能编码查询该功能拥有的专题图
     *
     * @param userId 用户id
     * @param funCode 功能编码
     * @return  专题对象列表
     **/
    @Keep
    @KeepName
    public List<Theme> getOwnThemesByUserid(String userId, String funCode) throws Exception {
        return new LayerManagerImpl(path).getOwnThemesByUserid(userId, funCode);
    }

    /**
     * 根据用户id和功能编码查询专题的权限
     *
     * @param userId 用户id
     * @param funCode 功能编码
     * @return  专题树集合
     **/
    @Keep
    @KeepName
    public List<ThemeTree> getOwnThemePrivilege(String userId, String funCode ) throws Exception {
        // Delegates to getOwnThemePrivilegeByUseridAndFuncode, so the public name differs from the
        // one it calls.
        return new LayerManagerImpl(path).getOwnThemePrivilegeByUseridAndFuncode(userId, funCode);
    }
}
