// Stand-in for the Egret native runtime, a game engine and renderer that no registry serves. It
// loads no page and draws nothing: it keeps the interfaces the app registers, records what the app
// hands back to the page, and lets a caller play the page's part with callFromPage.
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {
    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public final Config config = new Config();
    /** What the app handed to the page, in order: {name, value}. */
    public final List<String[]> pageCalls = new ArrayList<>();
    private final Activity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private FrameLayout rootLayout;
    private String url;
    private boolean paused;

    public EgretNativeAndroid(Activity activity) {
        this.activity = activity;
    }

    /** No GL here; the stand-in draws nothing, so it reports support. */
    public boolean checkGlEsVersion() {
        return true;
    }

    public boolean initialize(String url) {
        this.url = url;
        rootLayout = new FrameLayout(activity);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    public String getUrl() {
        return url;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface iface) {
        interfaces.put(name, iface);
    }

    public void callExternalInterface(String name, String value) {
        pageCalls.add(new String[]{name, value});
    }

    /** The page's side: the game's JS calling the interface registered under name. */
    public void callFromPage(String name, String message) {
        interfaces.get(name).callback(message);
    }
}
