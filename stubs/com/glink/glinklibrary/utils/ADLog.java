// Stand-in for the ad SDK (an ad service, not served by any registry): ads load at once, with no network.
package com.glink.glinklibrary.utils;

import android.util.Log;

import com.glink.glinklibrary.manager.GLinkADManager;

public class ADLog {
    public static final String TAG = "ADLog";

    public static void log_D(String message) {
        if (GLinkADManager.isDebug()) {
            Log.d(TAG, message);
        }
    }
}
