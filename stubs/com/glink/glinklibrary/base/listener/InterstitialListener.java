// Stand-in for the ad SDK (an ad service, not served by any registry): ads load at once, with no network.
package com.glink.glinklibrary.base.listener;

public interface InterstitialListener {
    void onReady();

    void onFail(String code, String message);

    void onClicked();

    void onShow();

    void onClose();
}
