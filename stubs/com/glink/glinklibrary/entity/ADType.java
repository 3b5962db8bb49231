// Stand-in for the ad SDK (an ad service, not served by any registry): nothing is fetched, and ads load at once.
package com.glink.glinklibrary.entity;

public enum ADType {
    BANNER
}
