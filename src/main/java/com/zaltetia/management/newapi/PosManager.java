package com.zaltetia.management.newapi;

import com.zaltetia.management.apiimpl.PosManagerImpl;
import com.zaltetia.management.data.Position;

import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * @description 岗位相关Api
 **/
@Keep
@KeepName
public class PosManager {
    private String path;

    /**
     * 构造函数
     * @param path 配置文件路径
     **/
    @Keep
    @KeepName
    public PosManager(String path) {
        this.path = path;
    }

    /**
     * 根据岗位编号查询岗位信息
     * @param code 要查询的唯一标识
     * @return Position类型的对象
     * @throws Exception 异常
     **/
    @Keep
    @KeepName
    public Position getPositionByCode(String code) throws Exception {
        // A new implementation object is created for every lookup, and its result is returned
        // unchanged.
        return new PosManagerImpl(path).getPositionByCode(code);
    }

    /**
     * 获取所有岗位信息
     * @return Position类型的对象集合
     * @throws Exception 异常
     **/
    @Keep
    @KeepName
    public List<Position> getAllPosition() throws Exception {
        // Same pattern: the list comes straight from a fresh PosManagerImpl.
        return new PosManagerImpl(path).getAllPosition();
    }
}
