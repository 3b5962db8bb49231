/*
 * Walks the app's start. It checks the application class, then MainActivity's game page URL,
 * immersive mode, and the root view placed first in the content view. Next it checks the
 * permission request and, after the grant, the SDK start-up logs and the splash ad page. say
 * prints each step to stdout so a run can be followed. Other cases check that refusing a
 * permission exits with status 0, and that lifecycle calls reach the channel SDK, the ad manager
 * and the page.
 */
package com.cytetra.xzyx;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.cytetra.xzyx.quick.advertis.ADActivity;
import com.glink.glinklibrary.manager.GLinkADManager;
import com.zogamevivo.Platform;
import com.zogamevivo.Sdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, a refused permission, and the activity lifecycle. The README's start. */
public class LaunchTest extends AppTest {

    private static void say(String what) {
        System.out.println("[launch] " + what);
    }

    @Test
    public void launchesTheGame() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XZApplication);
        say("application " + RuntimeEnvironment.getApplication().getClass().getName() + " created");

        ShadowActivity.PermissionsRequest request = start();
        say("MainActivity created; game page " + page().getUrl());
        assertEquals("https://tool.egret-labs.org/Weiduan/game/index.html", page().getUrl());
        assertTrue(page().config.immersiveMode);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(page().getRootFrameLayout(), content.getChildAt(0));
        say("Egret root view shown");

        // PermissionsManager walks requestedPermissions in order, so this list follows the
        // manifest's order.
        assertEquals(Arrays.asList(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(request.requestedPermissions));
        say("permissions asked for: " + Arrays.toString(request.requestedPermissions));
        answer(request, PackageManager.PERMISSION_GRANTED);
        say("permissions granted");

        assertNotNull(Platform.getInstance().getExitNotifier());
        // logged needs the whole message to match exactly, with the tag given.
        assertTrue(logged("QuickADController => ", "init success!"));
        assertTrue(logged("QuickSdkManager => ", "初始化成功"));
        say("notifiers set; ads and channel SDK initialised");
        // Only the last recorded call is checked, since launch may record others before it.
        assertEquals("onCreate", Sdk.getInstance().lifecycle.get(Sdk.getInstance().lifecycle.size() - 1));
        say("channel SDK onCreate");

        // Launch starts ADActivity for the splash ad with adId "1".
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(ADActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("1", splash.getStringExtra("adId"));
        Activity ad = Robolectric.buildActivity(ADActivity.class, splash).setup().get();
        say("splash ad page opened");
        // SplashAD posts ready, show and close to the main looper. Idling runs them, after which
        // the page must be finishing.
        idle();
        assertTrue(logged("ADLog", "SplashAD onShow"));
        say("splash ad played");
        assertTrue(ad.isFinishing());
        say("splash ad page closed");
    }

    @Test
    public void refusedPermissionEndsTheApp() {
        final ShadowActivity.PermissionsRequest request = start();
        // Denying the request exits with status 0, unlike the ban notice's 1.
        assertEquals(Integer.valueOf(0), exitStatus(() -> answer(request, PackageManager.PERMISSION_DENIED)));
    }

    @Test
    public void lifecycleReachesAdsChannelAndRuntime() {
        launch();
        // Cleared so that the lists hold only this test's steps.
        Sdk.getInstance().lifecycle.clear();
        GLinkADManager.lifecycle.clear();

        controller.pause();
        assertTrue(page().isPaused());
        // The ad manager records only pause, resume and destroy, so its list has four entries
        // where the channel SDK's has ten.
        controller.stop().restart().resume();
        assertTrue(!page().isPaused());
        controller.newIntent(new Intent());
        // Called directly, since the controller has no step for an activity result.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult", "onPause", "onStop", "onDestroy"),
                Sdk.getInstance().lifecycle);
        // "onDestory" is spelled as the ad manager records it.
        assertEquals(Arrays.asList("onPause", "onResume", "onPause", "onDestory"),
                GLinkADManager.lifecycle);
    }

    /**
     * True only when a line under the tag equals the message exactly, not just contains it.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
