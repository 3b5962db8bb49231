// Stand-in for the ad SDK (an ad service, not served by any registry): nothing is fetched, and ads load at once.
package com.glink.glinklibrary.entity;

import android.view.ViewGroup;

/** Where an ad is shown: its kind, its container and its height. */
public class ADInfo {
    public ADType adType;
    public ViewGroup adView;
    public int adHeigth;

    public void setAdView(ViewGroup adView) {
        this.adView = adView;
    }
}
