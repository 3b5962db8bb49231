package com.cytetra.xzyx.permission;

/**
 * Answer to a permission request made through PermissionsManager.
 */
public interface PermissionsResultAction {
    void onGranted();

    /**
     * Given the first permission, in request order, that was refused.
     */
    void onDenied(String permission);
}
