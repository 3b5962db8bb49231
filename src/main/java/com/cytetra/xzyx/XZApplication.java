/*
 * Connects process start-up to SdkManager: attachBaseContext creates the SDK implementation, and
 * onCreate then lets it set itself up with the Application.
 */
package com.cytetra.xzyx;

import android.content.Context;

import com.zogamevivo.GameApplication;

public class XZApplication extends GameApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.getInstance().applicationOnCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so the base context exists before setSdkInstance queries the package
        // manager.
        super.attachBaseContext(base);
        SdkManager.getInstance().applicationAttachBaseContext(this);
    }
}
