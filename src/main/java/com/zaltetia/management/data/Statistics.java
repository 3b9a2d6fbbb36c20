/*
 * Holds one statistics entry: an int id, a name, an int group id and a path string, each reached
 * through a plain getter and setter. groupId has the same name and type as the field in
 * StatisticsGroup.
 */
package com.zaltetia.management.data;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class Statistics {
    /**
     * A primitive int, so the id reads 0 until set.
     */
    private int staId;
    private String staName;
    /**
     * Also 0 until set.
     */
    private int groupId;
    private String path;
    @Keep
    @KeepName
    public int getGroupId() {
        return groupId;
    }
    @Keep
    @KeepName
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
    @Keep
    @KeepName
    public String getPath() {
        return path;
    }
    @Keep
    @KeepName
    public void setPath(String path) {
        this.path = path;
    }
    @Keep
    @KeepName
    public int getStaId() {
        return staId;
    }
    @Keep
    @KeepName
    public void setStaId(int staId) {
        this.staId = staId;
    }
    @Keep
    @KeepName
    public String getStaName() {
        return staName;
    }
    @Keep
    @KeepName
    public void setStaName(String staName) {
        this.staName = staName;
    }
}
