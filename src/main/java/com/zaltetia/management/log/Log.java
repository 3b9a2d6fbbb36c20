/*
 * Holds one log record as ten String fields, each read and written only through its own getter and
 * setter, with no validation, defaults or derived values, so every field is null until set. The
 * ProGuard @Keep and @KeepName annotations on the class and on each accessor keep these names
 * intact during shrinking, so code that reaches the properties by name keeps working.
 */
package com.zaltetia.management.log;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * @description 日志类，基本对应日志表的字段
 **/
@Keep
@KeepName
public class Log {
    /**
     * Like every field here, id is never generated by this class and stays null unless a caller
     * sets it.
     */
    private String id;
    private String userName;
    private String userId;
    private String sszzjg;
    /**
     * The date is kept as free text and nothing here parses or checks its format, so writers and
     * readers must agree on one.
     */
    private String date;
    private String moduleName;
    private String functionName;
    private String ip;
    private String type;
    /**
     * Layer is a single String, not a list; any packing of several layers into it is left to the
     * caller.
     */
    private String layer;

    @Keep
    @KeepName
    public String getDate() {
        return date;
    }

    @Keep
    @KeepName
    public void setDate(String date) {
        this.date = date;
    }

    @Keep
    @KeepName
    public String getFunctionName() {
        return functionName;
    }

    @Keep
    @KeepName
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    @Keep
    @KeepName
    public String getIp() {
        return ip;
    }

    @Keep
    @KeepName
    public void setIp(String ip) {
        this.ip = ip;
    }

    @Keep
    @KeepName
    public String getLayer() {
        return layer;
    }

    @Keep
    @KeepName
    public void setLayer(String layer) {
        this.layer = layer;
    }

    @Keep
    @KeepName
    public String getModuleName() {
        return moduleName;
    }

    @Keep
    @KeepName
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Keep
    @KeepName
    public String getSszzjg() {
        return sszzjg;
    }

    @Keep
    @KeepName
    public void setSszzjg(String sszzjg) {
        this.sszzjg = sszzjg;
    }

    @Keep
    @KeepName
    public String getType() {
        return type;
    }

    @Keep
    @KeepName
    public void setType(String type) {
        this.type = type;
    }

    @Keep
    @KeepName
    public String getUserId() {
        return userId;
    }

    @Keep
    @KeepName
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Keep
    @KeepName
    public String getUserName() {
        return userName;
    }

    @Keep
    @KeepName
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Keep
    @KeepName
    public String getId() {
        return id;
    }

    @Keep
    @KeepName
    public void setId(String id) {
        this.id = id;
    }
}
