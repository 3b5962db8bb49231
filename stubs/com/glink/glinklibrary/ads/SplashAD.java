// Stand-in for the ad SDK (an ad service, not served by any registry): nothing is fetched, and ads load at once.
package com.glink.glinklibrary.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.glink.glinklibrary.base.listener.SplashListener;
import com.glink.glinklibrary.entity.ADInfo;

/** A splash ad: ready, shown and closed, on the main thread. */
public class SplashAD {

    public SplashAD(Activity activity, String adId) {
    }

    public void getSplashAD(Activity activity, ADInfo info, final SplashListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onReady();
            listener.onShow();
            listener.onClose();
        });
    }
}
