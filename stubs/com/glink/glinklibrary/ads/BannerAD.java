// Stand-in for the ad SDK (an ad service, not served by any registry): nothing is fetched, and ads load at once.
package com.glink.glinklibrary.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.glink.glinklibrary.base.listener.BannerListener;
import com.glink.glinklibrary.entity.ADInfo;

/** A banner: once loaded it shows and stays. */
public class BannerAD {
    private BannerListener listener;

    public BannerAD(Activity activity, ADInfo info, String adId) {
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onReady();
            listener.onShow();
        });
    }
}
