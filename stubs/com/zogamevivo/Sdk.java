// Stand-in for the channel SDK (sign-in and billing service, not served by any registry).
package com.zogamevivo;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Start, exit and the activity lifecycle, which it records in order. */
public class Sdk {
    private static final Sdk instance = new Sdk();

    public final List<String> lifecycle = new ArrayList<>();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Platform.getInstance().initNotifier.onSuccess();
    }

    public void exit(Activity activity) {
        Platform.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
        lifecycle.add("onCreate");
    }

    public void onPause(Activity activity) {
        lifecycle.add("onPause");
    }

    public void onResume(Activity activity) {
        lifecycle.add("onResume");
    }

    public void onDestroy(Activity activity) {
        lifecycle.add("onDestroy");
    }

    public void onStart(Activity activity) {
        lifecycle.add("onStart");
    }

    public void onRestart(Activity activity) {
        lifecycle.add("onRestart");
    }

    public void onStop(Activity activity) {
        lifecycle.add("onStop");
    }

    public void onNewIntent(Intent intent) {
        lifecycle.add("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lifecycle.add("onActivityResult");
    }
}
