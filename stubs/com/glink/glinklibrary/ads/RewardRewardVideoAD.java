// Stand-in for the ad SDK (an ad service, not served by any registry): nothing is fetched, and ads load at once.
package com.glink.glinklibrary.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.glink.glinklibrary.base.listener.RewardVideoListener;
import com.glink.glinklibrary.manager.GLinkADManager;

/** A rewarded video that fails to load offline, and is otherwise always watched to its end. */
public class RewardRewardVideoAD {
    private final Activity activity;
    private RewardVideoListener listener;

    public RewardRewardVideoAD(Activity activity, String adId) {
        this.activity = activity;
    }

    public void init() {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (GLinkADManager.isOnline(activity)) {
                listener.onReady();
            } else {
                listener.onFail("-1", "no network");
            }
        });
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onShow();
            listener.onReward();
            listener.onClose();
        });
    }
}
