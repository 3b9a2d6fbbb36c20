/*
 * Holds a version number, its type and a growing list of descriptions, and has no errors to
 * report. Its ordering puts newer versions before older ones.
 */
package com.zaltetia.version;

import java.util.ArrayList;

/**
 * 版本信息的实现，按版本号从新到旧排序
 */
public class VersionImpl implements IVersion {

    private final String version;
    private final String type;
    private final ArrayList<String> descriptions = new ArrayList<String>();

    public VersionImpl(String version, String type) {
        this.version = version;
        this.type = type;
    }

    public void addDescription(String description) {
        descriptions.add(description);
    }

    public String getVersion() {
        return version;
    }

    public String getVersionType() {
        return type;
    }

    public String[] getVersionDescription() {
        return descriptions.toArray(new String[0]);
    }

    public String[] getVersionErrors() {
        return new String[0];
    }

    /**
     * 逐段比较版本号中的数字，较新的版本排在前面
     */
    public int compareTo(IVersion other) {
        // Every character except digits and dots is removed before splitting, so v1.10-beta yields
        // the parts 1 and 10.
        String[] mine = version.replaceAll("[^0-9.]", "").split("\\.");
        String[] theirs = other.getVersion().replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.min(mine.length, theirs.length); i++) {
            // Comparing theirs to mine reverses the natural order. With mine 1.10 and theirs 1.9,
            // 9 compareTo 10 is negative, so 1.10 sorts first.
            int c = Long.valueOf(theirs[i]).compareTo(Long.valueOf(mine[i]));
            if (c != 0) {
                return c;
            }
        }
        // When all shared parts tie, the longer version sorts first: 1.2.1 against 1.2 gives 2
        // minus 3, which is negative.
        return theirs.length - mine.length;
    }
}
