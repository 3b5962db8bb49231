// Stand-in for the ad SDK (an ad service, not served by any registry): ads load at once, with no network.
package com.glink.glinklibrary.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.glink.glinklibrary.base.listener.RewardVideoListener;

/** A rewarded video that is always watched to its end. */
public class RewardRewardVideoAD {
    private RewardVideoListener listener;

    public RewardRewardVideoAD(Activity activity, String adId) {
    }

    public void init() {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onReady());
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onShow();
            listener.onReward();
            listener.onClose();
        });
    }
}
