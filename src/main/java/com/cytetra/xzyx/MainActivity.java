/*
 * Hosts the Egret native player and ties both the player's and the SDK's lifecycles to this
 * Activity. onCreate configures the player, wires it into EgretHandle, loads the game page and
 * shows the player's root view. It then starts the SDK with setSDKListener, initSdk and onCreate.
 * On Android 6.0 and above this only happens once all manifest permissions are granted; below that
 * it happens directly. Every lifecycle, key, intent and activity-result callback is forwarded to
 * SdkManager, and pause and resume also go to the player.
 */
package com.cytetra.xzyx;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.cytetra.xzyx.permission.PermissionsManager;
import com.cytetra.xzyx.permission.PermissionsResultAction;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class MainActivity extends Activity {
    private EgretNativeAndroid nativeAndroid;
    private final String TAG = "MainActivity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nativeAndroid = new EgretNativeAndroid(this);

        // The early returns here and at initialize leave no content view and no SDK
        // initialization.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        // 设置白鹭运行配置
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;
        nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout = true;

        // The player must be set on EgretHandle before setExternalInterfaces, which registers the
        // interface on that player.
        EgretHandle.getInstance().setEgretNativeAndroid(this, nativeAndroid);

        EgretHandle.getInstance().setExternalInterfaces();
        //游戏地址
        String url = "https://tool.egret-labs.org/Weiduan/game/index.html";
        if (!nativeAndroid.initialize(url)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        setContentView(nativeAndroid.getRootFrameLayout());

        //Android6.0 动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Manifest permissions are requested in one batch. savedInstanceState is final so the
            // callback can pass it to the SDK later.
            PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this,
                    new PermissionsResultAction() {

                        @Override
                        public void onGranted() {
                            Log.e(TAG, "权限申请通过");
                            SdkManager.getInstance().setSDKListener(MainActivity.this);
                            SdkManager.getInstance().initSdk(MainActivity.this);
                            SdkManager.getInstance().onCreate(MainActivity.this, savedInstanceState);
                        }

                        @Override
                        public void onDenied(String permission) {
                            // Any single denied permission ends the whole process, so the SDK is
                            // never initialized in that case.
                            Log.e(TAG, "申请权限不通过 ... " + permission);

                            //申请不通过强制结束应用
                            System.exit(0);
                        }
                    });
        } else {//小于6.0版本默认是通过的
            SdkManager.getInstance().setSDKListener(this);
            SdkManager.getInstance().initSdk(this);
            SdkManager.getInstance().onCreate(this, savedInstanceState);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // PermissionsManager needs the results forwarded to resolve the pending
        // PermissionsResultAction.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        nativeAndroid.pause();
        SdkManager.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        SdkManager.getInstance().onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key reaches the SDK. super is never called and the method always returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SdkManager.getInstance().onKeyDown(this, keyCode, event);
        }
        return false;

    }

    @Override
    protected void onDestroy() {
        // The SDK is torn down before the Activity's own destroy work.
        SdkManager.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkManager.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkManager.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkManager.getInstance().onStop(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkManager.getInstance().onNewIntent(this, intent);

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
