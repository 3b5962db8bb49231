// Stand-in for the ad SDK (an ad service, not served by any registry): ads load at once, with no network.
package com.glink.glinklibrary.entity;

public enum ADType {
    BANNER
}
