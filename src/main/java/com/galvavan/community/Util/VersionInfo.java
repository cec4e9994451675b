/*
 * Holds a code, a hasUpdate flag and VersionData, each with a plain getter and setter.
 */
package com.galvavan.community.Util;

public class VersionInfo {
    private int code;
    private boolean hasUpdate;
    private VersionData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The hasUpdate flag stands apart from data, so a true flag does not ensure data is set.
     */
    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public VersionData getData() {
        return data;
    }

    public void setData(VersionData data) {
        this.data = data;
    }
}
