/*
 * Connects the Egret web game to the native SDK layer in both directions. Messages from the game
 * arrive on the "sendToNative" external interface and are re-posted to the UI thread. handleMsg
 * parses them as JSON with msgName, backName and params, then calls the matching SdkManager
 * method. SDK results come back through the SdkManagerListener that the constructor registers.
 * They are passed to the game by calling the game function whose name was stored earlier in
 * onLogin, onLogout, onPay or onAdEnd. setEgretNativeAndroid must run before setExternalInterfaces
 * and before any result arrives, because both use nativeAndroid.
 */
package com.cytetra.xzyx;

import android.app.Activity;
import android.util.Log;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONObject;

public class EgretHandle {
    /**
     * Lazily created; the first getInstance call runs the constructor, which replaces any listener
     * already set on SdkManager.
     */
    private static EgretHandle instance;

    public static EgretHandle getInstance() {
        if (instance == null) {
            instance = new EgretHandle();
        }
        return instance;
    }

    public EgretNativeAndroid nativeAndroid;
    public Activity actContext;


    private static String TAG = "SdkManager" + " => ";
    /**
     * Names of game-side functions to call with SDK results; each stays null until initCallback,
     * login or playAD stores a name.
     */
    private String onLogin = null;
    private String onLogout = null;
    private String onPay = null;
    private String onAdEnd = null;

    private SdkManager sdkInstance;//SDK管理类


    /**
     * SdkManager holds a single listener, so constructing this object makes it the only receiver
     * of SDK results.
     */
    public EgretHandle() {
        sdkInstance = SdkManager.getInstance();
        setSDKListener();
    }

    /**
     * The result code is dropped for login, logout and pay, and only the message goes to the game;
     * init and exit results are ignored.
     */
    public void setSDKListener() {//回调信息处理监听中心
        sdkInstance.setManagerListener(new SdkManagerListener() {
            @Override
            public void onLogin(int code, String msg) {
                EgretHandle.this.onLogin(msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                EgretHandle.this.onLogout(msg);
            }

            @Override
            public void onPay(int code, String msg) {
                EgretHandle.this.onPay(msg);
            }

            @Override
            public void onInit(int code, String msg) {

            }

            @Override
            public void onExit(int code, String msg) {

            }

            @Override
            public void onAdEnd(int code, String msg) {
                // The code is passed as adEndAction's adId parameter, which adEndAction does not
                // use.
                adEndAction(code, msg);
            }
        });
    }


    /**
     * actContext is the Activity that every SDK call below receives.
     */
    public void setEgretNativeAndroid(Activity act, EgretNativeAndroid nativeAndroid) {
        actContext = act;
        this.nativeAndroid = nativeAndroid;
    }


    /**
     * Registering before the player loads the game lets the game call sendToNative as soon as it
     * starts.
     */
    public void setExternalInterfaces() {
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                Log.d(TAG, "Get message: " + message);
                actContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleMsg(message);
                    }
                });
            }
        });

    }

    /**
     * Expected shape is {"msgName":…, "backName":…, "params":{…}}. For example
     * {"msgName":"loginSdk","backName":"onLoginJs","params":{}} stores "onLoginJs" as the login
     * callback and calls SdkManager.login. Unknown names are ignored. A missing key or malformed
     * JSON throws a JSONException, which is printed, and nothing is sent back to the game.
     */
    private void handleMsg(String message) {
        Log.d(TAG + "handleMsg", message);
        try {
            JSONObject jsonObject = new JSONObject(message);
            String msgName = jsonObject.getString("msgName");
            if (msgName.isEmpty()) return;
            if (msgName.equals("initCallback")) {//初始化
                String backName = jsonObject.getString("backName");
                JSONObject jsonParams = jsonObject.getJSONObject("params");
                initCallback(backName, jsonParams);
            }
            
            if (msgName.equals("displayAd")) {//展示广告
                String backName = jsonObject.getString("backName");
                JSONObject jsonParams = jsonObject.getJSONObject("params");
                // Both the numeric adId and the string adIdStr must be present; the full raw
                // message is also handed to the SDK.
                int adId = jsonParams.getInt("adId");
                String adIdStr = jsonParams.getString("adIdStr");
                playAD(adId, backName, adIdStr, message);
            }
            
            if (msgName.equals("loginSdk")) {//登录
                String backName = jsonObject.getString("backName");
                JSONObject jsonParams = jsonObject.getJSONObject("params");
                login(backName, jsonParams);
            }
            if (msgName.equals("uploadRoleInfo")) {//上传游戏角色信息
                String backName = jsonObject.getString("backName");
                JSONObject jsonParams = jsonObject.getJSONObject("params");
                uploadRoleInfo(backName, jsonParams);
            }
            if (msgName.equals("pay")) {//支付
                String backName = jsonObject.getString("backName");
                JSONObject jsonParams = jsonObject.getJSONObject("params");
                pay(backName, jsonParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化处理
     *
     * @param callback 未使用
     * @param params   包含登录、登出、支付回调方法名
     */
    public void initCallback(String callback, JSONObject params) {
        // Keys are read in order, so a missing "logout" key leaves onLogin updated while onLogout
        // and onPay keep their earlier values.
        try {
            onLogin = params.getString("login");
            onLogout = params.getString("logout");
            onPay = params.getString("pay");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*****
     * 广告相关处理
     */
    private void playAD(int adId, String callbackName, String adIdStr, String message) {
        // Only the latest ad's callback name is kept, so if two ads overlap, every ad-end result
        // goes to the second name.
        onAdEnd = callbackName;
        sdkInstance.displayAdvertive(actContext, adId, adIdStr, message);
    }

    public void adEndAction(int adId, String message) {

        nativeAndroid.callExternalInterface(onAdEnd, message);
    }

    /****
     * 登录,退出登录中的回调
     ****/
    private void login(String callback, JSONObject params) {
        // Replaces the login callback name set by initCallback with this request's backName.
        onLogin = callback;
        sdkInstance.login(actContext, params);
    }

    private void uploadRoleInfo(String callback, JSONObject params) {
        Log.e(TAG, "测试uploadRoleInfo接口成功");
        sdkInstance.uploadRoleInfo(actContext, params);
    }

    /**
     * backName is not used; the pay result goes to the name stored from initCallback's "pay" key.
     */
    private void pay(String callback, JSONObject params) {
        sdkInstance.pay(actContext, params);
    }

    /**
     * No game message leads here; logout and exit are for native callers.
     */
    public void logout() {
        sdkInstance.logout(actContext);
    }

    public void exit() {
        sdkInstance.exit(actContext);
    }

    public void onLogin(String message) {
        nativeAndroid.callExternalInterface(onLogin, message);
    }

    public void onLogout(String message) {
        nativeAndroid.callExternalInterface(onLogout, message);
    }

    public void onPay(String message) {
        nativeAndroid.callExternalInterface(onPay, message);
    }
}
