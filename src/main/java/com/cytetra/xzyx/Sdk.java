/*
 * Contract that each SDK integration implements. SdkManager creates the implementation by a class
 * name taken from manifest meta-data and forwards application, Activity lifecycle, account,
 * payment and advertising calls to it. Results flow back through SdkManager's onLogin, onLogout,
 * onPay and onAdEndAction.
 */
package com.cytetra.xzyx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.List;

import org.json.JSONObject;

public interface Sdk {

    /**
     * Called from XZApplication; attachBaseContext comes before applicationOnCreate.
     */
    void applicationAttachBaseContext(Context context);
    void applicationOnCreate(Application context);

    void setSDKListener(Activity activity);
    void beforeApplyingForPermission(Activity activity);
    void initSdk(Activity activity);
    void login(Activity activity, JSONObject params);
    void uploadRoleInfo(Activity activity, JSONObject params);
    void pay(Activity activity, JSONObject params);

    void logout(Activity activity);
    void exit(Activity activity);
    /**
     * message is the raw JSON string the game sent for the ad request.
     */
    void displayAdvertive(Activity activity, int adId, String adIdStr, String message);

    void adEndAction(int adId, String message);


    //游戏活动
    void onCreate(Activity activity,Bundle savedInstanceState);
    /**
     * These mirror MainActivity's callbacks and receive the same Activity.
     */
    void onPause(Activity activity);
    void onResume(Activity activity);
    void onDestroy(Activity activity);
    void onStart(Activity activity);
    void onRestart(Activity activity);
    void onStop(Activity activity);
    void onNewIntent(Activity activity, Intent intent);
    void onKeyDown(Activity activity,int keyCode, KeyEvent event);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    //动态申请权限
    List<String> getPermissionList();
}
