// Stand-in for the ad SDK (an ad service, not served by any registry): nothing is fetched, and ads load at once.
package com.glink.glinklibrary.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.glink.glinklibrary.base.listener.ADListener;

import java.util.ArrayList;
import java.util.List;

/** Start-up of the ad SDK; it records the lifecycle calls it gets, in order. */
public class GLinkADManager {
    public static final List<String> lifecycle = new ArrayList<>();
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** An ad is fetched only while the device has a connected network. */
    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void initApplication(Application application, String code) {
    }

    public static void init(Activity activity, ADListener listener) {
        listener.Success();
    }

    public static void onPause(Activity activity) {
        lifecycle.add("onPause");
    }

    public static void onResume(Activity activity) {
        lifecycle.add("onResume");
    }

    public static void onDestory(Activity activity) {
        lifecycle.add("onDestory");
    }
}
