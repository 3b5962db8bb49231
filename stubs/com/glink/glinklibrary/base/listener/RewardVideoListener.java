// Stand-in for the ad SDK (an ad service, not served by any registry): nothing is fetched, and ads load at once.
package com.glink.glinklibrary.base.listener;

public interface RewardVideoListener {
    void onReady();

    void onFail(String code, String message);

    void onClicked();

    void onShow();

    void onClose();

    void onReward();
}
