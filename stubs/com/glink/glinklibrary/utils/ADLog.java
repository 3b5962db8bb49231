// Stand-in for the ad SDK (an ad service, not served by any registry): nothing is fetched, and ads load at once.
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
