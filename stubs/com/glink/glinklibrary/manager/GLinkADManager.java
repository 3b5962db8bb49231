// Stand-in for the ad SDK (an ad service, not served by any registry): ads load at once, with no network.
package com.glink.glinklibrary.manager;

import android.app.Activity;
import android.app.Application;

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
