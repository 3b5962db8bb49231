/*
 * Finds each permission the app's manifest requests that the activity does not yet hold, and asks
 * the system for all of them in one request. The caller's action is parked until the activity
 * passes the system's answer to notifyPermissionsChange. That method calls the parked action once:
 * onDenied with the first refused permission, or else onGranted. If nothing is missing, onGranted
 * runs at once and the system is never asked.
 */
package com.cytetra.xzyx.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions that the app's manifest requests and hands the system's answer to the
 * waiting action.
 */
public class PermissionsManager {
    /**
     * Sent with each request, but notifyPermissionsChange never checks it.
     */
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;

    /**
     * Non-null only while a request is open. A second request made before the answer replaces the
     * first action.
     */
    private PermissionsResultAction pendingAction;

    public static PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest requests nothing. Then nothing is
            // missing, so onGranted runs.
            if (requested != null) {
                for (String permission : requested) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the list stays empty and the action is treated as
            // granted.
            e.printStackTrace();
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pendingAction = action;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        PermissionsResultAction action = pendingAction;
        if (action == null) {
            return;
        }
        // Cleared before the action runs, so a repeated or stray answer finds nothing and returns.
        pendingAction = null;
        // Example: permissions [A, B] with results [granted, denied] call onDenied("B") only. An
        // empty array skips the loop and calls onGranted.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                action.onDenied(permissions[i]);
                return;
            }
        }
        action.onGranted();
    }
}
