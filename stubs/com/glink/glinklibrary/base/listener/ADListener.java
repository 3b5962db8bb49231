// Stand-in for the ad SDK (an ad service, not served by any registry): nothing is fetched, and ads load at once.
package com.glink.glinklibrary.base.listener;

public interface ADListener {
    void Success();

    void Failed(String message);
}
