/*
 * Tests the ad flow that starts with "displayAd" messages from the page, and the ad page
 * ADActivity. The ad classes post their callbacks to the main looper, so each step idles the
 * looper before anything is checked. adPage starts the page with an adId and with endMsg set to
 * AD. adLog reads the lines logged under "ADLog". Each case counts the replies on the page's
 * "adBack" function: status success normally, and fail when there is no network.
 */
package com.cytetra.xzyx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cytetra.xzyx.quick.advertis.ADActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rewarded ad asked for by the page, and the ad page started by intent. */
public class AdTest extends AppTest {
    /**
     * A rewarded-ad request, adId 3. AD_DONE is the reply the tests expect: the same message with
     * status success added.
     */
    private static final String AD = "{\"msgName\":\"displayAd\",\"backName\":\"adBack\","
            + "\"params\":{\"adId\":3,\"adIdStr\":\"v1\"}}";
    private static final String AD_DONE = "{\"msgName\":\"displayAd\",\"backName\":\"adBack\","
            + "\"params\":{\"adId\":3,\"adIdStr\":\"v1\",\"status\":\"success\"}}";

    @Before
    public void setUp() {
        launch();
    }

    private Activity adPage(String adId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADActivity.class)
                .putExtra("adId", adId).putExtra("adIdStr", "").putExtra("endMsg", AD);
        // Reset so that adLog shows only this page's lines.
        ShadowLog.reset();
        Activity page = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
        idle();
        return page;
    }

    private static List<String> adLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADLog")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void rewardedAdReportsOnce() {
        send(AD);
        idle();
        // singletonList proves one reply, not one per ad callback such as show, reward and close.
        assertEquals(Collections.singletonList(AD_DONE), received("adBack"));
    }

    @Test
    public void bannerPage() {
        adPage("2");
        assertEquals(Collections.singletonList("onShow"), adLog());
    }

    @Test
    public void videoPage() {
        send("{\"msgName\":\"displayAd\",\"backName\":\"adBack\",\"params\":{\"adId\":3,\"adIdStr\":\"v2\"}}");
        idle();
        // Counted after the v2 request's reply, so the next assertion sees only what the page
        // adds.
        int before = received("adBack").size();
        Activity page = adPage("3");
        // load posts ready; show then posts show, reward and close in that order.
        assertEquals(Arrays.asList("video ad is ready", "video ad is onshow", "video ad is onReward", "video ad is onClose"), adLog());
        assertTrue(page.isFinishing());
        assertEquals(before + 1, received("adBack").size());
        // The page's reply carries v1 from its endMsg extra, not the v2 of the earlier request.
        assertEquals(AD_DONE, received("adBack").get(before));
    }

    @Test
    public void interstitialPage() {
        send(AD);
        // send already idles, so AD_DONE has arrived and before is at least 1.
        int before = received("adBack").size();
        Activity page = adPage("4");
        assertEquals(Arrays.asList("onReady ", "onShow", "onClose"), adLog());
        assertTrue(page.isFinishing());
        // The last two replies are the rewarded ad's success and then the interstitial page's
        // endMsg passed back unchanged, with no status.
        assertEquals(Arrays.asList(AD_DONE, AD), received("adBack").subList(before - 1, before + 1));
    }

    @Test
    public void adsThatFailToLoadStillEnd() {
        // With no active network, isOnline is false, so the video and interstitial loads call
        // onFail.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String failed = AD_DONE.replace("success", "fail");
        send(AD);
        idle();
        assertEquals(Collections.singletonList(failed), received("adBack"));

        assertTrue(adPage("3").isFinishing());
        assertTrue(adPage("4").isFinishing());
        // The request's fail, the video page's fail, then the interstitial page's unchanged
        // endMsg.
        assertEquals(Arrays.asList(failed, failed, AD), received("adBack"));
    }
}
