// Stand-in for the Egret native runtime (not served by any registry): only what this app calls.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
