/*
 * Forwards log-saving calls to a LogManagerImpl built fresh from the stored path on each call; the
 * short setLog takes four values, and the long one adds a java.sql.Date, module id and name, ip,
 * type and layers, all passed through unchanged.
 */
package com.zaltetia.management.newapi;

import com.zaltetia.management.newapiimpl.LogManagerImpl;

import java.sql.Date;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * @description 日志管理类，主要提供日志的保存
 **/
@Keep
@KeepName
public class LogManager {
    private String path;

    public LogManager(String path){
        this.path = path;
    }

    public void setLog(String userId, String userName, String sszzjg, String functionId ) throws Exception {
        new LogManagerImpl(path).setLog(userId, userName, sszzjg, functionId);
    }

    public void setLog(String userId, String userName, String sszzjg, String functionId, Date date, String moduleId, String moduleName, String ip, String type, String layers ) throws Exception {
        new LogManagerImpl(path).setLog(userId, userName, sszzjg, functionId, date, moduleId, moduleName, ip, type, layers);
    }
}
