package com.cytetra.xzyx;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the system would and plays the game page's part through the Egret stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** MainActivity created and shown, its permission request still open. */
    protected ShadowActivity.PermissionsRequest start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return shadowOf(activity).getLastRequestedPermission();
    }

    /** MainActivity started, and each permission it asks for granted at the system dialog. */
    protected MainActivity launch() {
        answer(start(), PackageManager.PERMISSION_GRANTED);
        return activity;
    }

    /**
     * Gives the same result for every requested permission. Robolectric only records the request,
     * so the answer is delivered here by hand.
     */
    protected void answer(ShadowActivity.PermissionsRequest request, int result) {
        Application application = RuntimeEnvironment.getApplication();
        // Granting on the application shadow lets later checkSelfPermission calls see the
        // permissions as held. A denial leaves them ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(application).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    protected EgretNativeAndroid page() {
        return EgretHandle.getInstance().nativeAndroid;
    }

    /** The game's JS sending a message to "sendToNative". */
    protected void send(String message) {
        page().callFromPage("sendToNative", message);
        idle();
    }

    /** What the page's JS function of that name received, in order. */
    protected List<String> received(String name) {
        List<String> values = new ArrayList<>();
        // Each entry is a {function name, argument} pair, kept in call order.
        for (String[] call : page().pageCalls) {
            if (name.equals(call[0])) {
                values.add(call[1]);
            }
        }
        return values;
    }

    /**
     * Runs main-looper tasks due within one second of fake time. Tasks posted with a longer delay
     * stay queued.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The status that the app passed to System.exit while running the action, or null. */
    protected static Integer exitStatus(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // The trap applies to the whole JVM and is put back in finally, so later tests exit
        // normally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }
        });
        try {
            action.run();
            return null;
        } catch (RuntimeException e) {
            // The exit may arrive wrapped, for example by a click handler or the looper, so the
            // whole cause chain is searched.
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof ExitTrapped) {
                    return ((ExitTrapped) t).status;
                }
            }
            throw e;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /**
     * A SecurityException is unchecked, so it passes through code that declares no exceptions.
     */
    private static class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }
}
