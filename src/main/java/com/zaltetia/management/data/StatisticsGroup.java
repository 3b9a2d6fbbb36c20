/*
 * Holds a group id and a group name, each read and written through a plain getter and setter with
 * no checks.
 */
package com.zaltetia.management.data;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class StatisticsGroup {
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int groupId;
    private String groupName;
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
    public String getGroupName() {
        return groupName;
    }
    @Keep
    @KeepName
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
