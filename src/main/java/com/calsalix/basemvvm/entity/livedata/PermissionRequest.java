/*
 * Carries the permissions to request and a callback that is given a single boolean answer; both
 * are public fields, also read through getters.
 */
package com.calsalix.basemvvm.entity.livedata;

/**
 * 权限请求
 */
public class PermissionRequest {

    public interface PermissionCallback {
        void onResult(boolean agree);
    }

    /**
     * 所需权限
     */
    public String[] permissions;

    public String[] getPermissions() {
        return permissions;
    }

    /**
     * 回调
     */
    public PermissionCallback callback;

    public PermissionCallback getCallback() {
        return callback;
    }
}
