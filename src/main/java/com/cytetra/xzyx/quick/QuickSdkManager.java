/*
 * Adapts the game's generic Sdk interface to a channel SDK and its ad controller. initSdk stores
 * the activity, starts the ad controller and initializes the channel SDK. setSDKListener registers
 * notifiers whose callbacks turn channel results into status JSON strings for SdkManager's
 * onLogin, onLogout and onPay. The init notifier's flag gates login, and actContext, set by
 * initSdk and login, is what getIMEI reads the telephony service from. Activity lifecycle calls
 * are forwarded to the channel SDK, and for pause, resume and destroy to the ad controller first.
 */
package com.cytetra.xzyx.quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.glink.glinklibrary.manager.GLinkADManager;
import com.cytetra.xzyx.Sdk;
import com.cytetra.xzyx.SdkConst;
import com.cytetra.xzyx.SdkManager;
import com.cytetra.xzyx.quick.advertis.QuickADController;
import com.zogamevivo.Payment;
import com.zogamevivo.Platform;
import com.zogamevivo.User;
import com.zogamevivo.entity.GameRoleInfo;
import com.zogamevivo.entity.OrderInfo;
import com.zogamevivo.entity.UserInfo;
import com.zogamevivo.notifier.ExitNotifier;
import com.zogamevivo.notifier.InitNotifier;
import com.zogamevivo.notifier.LoginNotifier;
import com.zogamevivo.notifier.LogoutNotifier;
import com.zogamevivo.notifier.PayNotifier;
import com.zogamevivo.notifier.SwitchAccountNotifier;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Quick SDK入口类
 *
 */
public class QuickSdkManager implements Sdk{

    /**
     * Created on the first getInstance call and reused afterwards; creation is not synchronized.
     */
    private static QuickSdkManager instance;
    private static String TAG = "QuickSdkManager => ";

    /**
     * Written only by the init notifier registered in setSDKListener. It starts false, so login is
     * ignored until that notifier reports success.
     */
    private boolean isInitSuccess = false;

    /**
     * Kept so that getIMEI, which has no parameter, can reach a Context for the telephony service.
     */
    private Activity actContext = null;

    public static QuickSdkManager getInstance() {
        if (null == instance) {
            instance = new QuickSdkManager();
        }
        return instance;
    }

    /**
     * Returns a new empty list on each call, so this channel asks the caller for no runtime
     * permissions.
     */
    @Override
    public List<String> getPermissionList() {
        return new ArrayList<>();
    }

    @Override
    public void beforeApplyingForPermission(Activity activity) {

    }

    /**
     * The activity is stored before anything else so that getIMEI has a Context. The ad controller
     * is initialized before the channel SDK, which gets the product code and key from QuickConst.
     */
    @Override
    public void initSdk(Activity activity) {
        this.actContext = activity;

        QuickADController.getInstance().initController(activity);

        com.zogamevivo.Sdk.getInstance().init(activity, QuickConst.Product_Code, QuickConst.Product_Key);
    }

    /**
     * Each channel callback is translated into a SdkManager call carrying a constant from SdkConst
     * and a JSON string. Without this call isInitSuccess never becomes true, so login stays
     * blocked.
     */
    @Override
    public void setSDKListener(final Activity activity) {

        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "初始化成功");
                isInitSuccess = true;
            }

            @Override
            public void onFailed(String code, String message) {
                Log.e(TAG, "初始化失败");
                isInitSuccess = false;
            }
        });

        // On success a login JSON is built from the channel's UserInfo plus the device id from
        // getIMEI, and passed with LOGIN_SUCCESS.
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo info) {
                long timeMillis = System.currentTimeMillis();
                String UID = info.getUID();
                String userName = info.getUserName();
                String token = info.getToken();
                String imei = getIMEI();

                Log.e(TAG, "UID => " + UID);
                Log.e(TAG, "username => " + userName);

                // The user's fields are quoted into the JSON text. pid is 2 and channelId is 0 for
                // this channel, and timeStamp is the local time in milliseconds as a string.
                String loginJson = "{\"user_id\":" + JSONObject.quote(UID) + ",\"userName\":" + JSONObject.quote(userName) + ", \"token\":" + JSONObject.quote(token)
                        + ", \"pid\":2, \"timeStamp\":\"" + timeMillis + "\", \"imei\":\"" + imei + "\", \"channelId\":0, \"status\":\"success\"}";

                SdkManager.getInstance().onLogin(SdkConst.LOGIN_SUCCESS, loginJson);
            }

            // Cancel and failure both send the same LOGIN_FAIL with a fixed fail JSON; the
            // channel's code and message are not forwarded.
            @Override
            public void onCancel() {
                SdkManager.getInstance().onLogin(SdkConst.LOGIN_FAIL, "{\"status\":\"fail\"}");
            }

            @Override
            public void onFailed(String code, String message) {
                SdkManager.getInstance().onLogin(SdkConst.LOGIN_FAIL, "{\"status\":\"fail\"}");
            }
        });

        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                SdkManager.getInstance().onLogout(SdkConst.LOGOUT_SUCCESS, "{\"status\":\"success\"}");
            }

            // A failed logout is not reported, so SdkManager hears only of successful logouts.
            @Override
            public void onFailed(String code, String message) {

            }
        });

        // A switch is reported as two events: a logout first, then a login for the new account
        // built the same way as in the login notifier.
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo info) {
                SdkManager.getInstance().onLogout(SdkConst.LOGOUT_SUCCESS, "{\"status\":\"success\"}");

                long timeMillis = System.currentTimeMillis();
                String UID = info.getUID();
                String userName = info.getUserName();
                String token = info.getToken();
                String imei = getIMEI();

                Log.e(TAG, "UID => " + UID);
                Log.e(TAG, "username => " + userName);

                String loginJson = "{\"user_id\":" + JSONObject.quote(UID) + ",\"userName\":" + JSONObject.quote(userName) + ", \"token\":" + JSONObject.quote(token)
                        + ", \"pid\":2, \"timeStamp\":\"" + timeMillis + "\", \"imei\":\"" + imei + "\", \"channelId\":0, \"status\":\"success\"}";

                SdkManager.getInstance().onLogin(SdkConst.LOGIN_SUCCESS, loginJson);
            }

            // Cancel and failure during a switch report nothing, so the current account stays
            // logged in as far as SdkManager knows.
            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String code, String message) {

            }
        });

        // Only the status reaches SdkManager; the SDK order id, the game's order id and the extras
        // are dropped.
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                SdkManager.getInstance().onPay(SdkConst.PAY_SUCCESS, "{\"status\":\"success\"}");
            }

            // Cancel and failure both map to PAY_FAIL with the same JSON.
            @Override
            public void onCancel(String cpOrderID) {
                SdkManager.getInstance().onPay(SdkConst.PAY_FAIL, "{\"status\":\"fail\"}");
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                SdkManager.getInstance().onPay(SdkConst.PAY_FAIL, "{\"status\":\"fail\"}");
            }
        });

        // Reached after the channel SDK's exit succeeds, which exit triggers. The process is ended
        // from the UI thread with status 1.
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "游戏退出");
                        System.exit(1);
                    }
                });
            }

            @Override
            public void onFailed(String code, String message) {

            }
        });
    }


    @Override
    public void login(Activity activity, JSONObject params) {
        // Returns silently, with no LOGIN_FAIL callback, when initialization has not succeeded.
        if (!isInitSuccess) {
            Log.e(TAG, "初始化失败，不调用登陆接口");
            return;
        }

        // Replaces the stored activity so later getIMEI calls use this one.
        actContext = activity;
        User.getInstance().login(activity);
    }

    /**
     * Every key is read with getString or getInt, so any missing key throws, the catch below
     * swallows it and no role data reaches the channel SDK.
     */
    @Override
    public void uploadRoleInfo(Activity activity, JSONObject params) {
        Log.e(TAG, "测试uploadRoleInfo接口成功");
        try {
            GameRoleInfo gameRoleInfo = new GameRoleInfo();

            gameRoleInfo.setServerID(params.getString("serverID")); // 角色所在服ID
            gameRoleInfo.setServerName(params.getString("serverName")); // 角色所在服名称
            gameRoleInfo.setGameRoleName(params.getString("gameRoleName")); // 角色名称
            gameRoleInfo.setGameRoleID(params.getString("gameRoleID")); // 角色ID
            gameRoleInfo.setGameBalance(params.getString("gameRoleBalance")); // 当前角色的余额
            gameRoleInfo.setVipLevel(params.getString("vipLevel")); // 当前角色的VIP等级
            gameRoleInfo.setGameUserLevel(params.getString("gameRoleLevel")); // 当前角色的等级
            gameRoleInfo.setPartyName(params.getString("partyName")); // 角色所属帮派/工会/联盟
            gameRoleInfo.setRoleCreateTime(params.getString("roleCreateTime")); // 角色创建时间

            gameRoleInfo.setPartyId(params.getString("partyId")); // 角色所属帮派ID
            gameRoleInfo.setGameRoleGender(params.getString("gameRoleGender")); // 用户性别
            gameRoleInfo.setGameRolePower(params.getString("gameRolePower")); // 角色战力
            gameRoleInfo.setPartyRoleId(params.getString("partyRoleId")); // 角色所属帮派的ID
            gameRoleInfo.setPartyRoleName(params.getString("partyRoleName")); // 角色在所属帮派中的名称
            gameRoleInfo.setProfessionId(params.getString("professionId")); // 角色职业ID
            gameRoleInfo.setProfession(params.getString("profession")); // 角色职业
            gameRoleInfo.setFriendlist(params.getString("friendlist")); // 用户好友关系数据

            // isCreate of 1 marks a newly created role, so the third argument is true; any other
            // number, such as 0 or 2, is sent as false for upgrade or login.
            if(params.getInt("isCreate")==1){
                User.getInstance().setGameRoleInfo(activity, gameRoleInfo, true); // 角色创建时调用
            } else {
                User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false); // 角色升级/登陆游戏时调用
            }



        } catch (Exception e) {
            // Failures are printed only; the caller gets no result either way.
            e.printStackTrace();
        }
    }

    @Override
    public void pay(Activity activity, JSONObject params) {
        // The role is read with the keys of uploadRoleInfo and the order with keys named after
        // OrderInfo's setters. One missing field skips the whole payment, and the error is only
        // printed.
        try {
            final GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(params.getString("serverID"));

            gameRoleInfo.setServerName(params.getString("serverName"));

            gameRoleInfo.setGameRoleName(params.getString("gameRoleName"));

            gameRoleInfo.setGameRoleID(params.getString("gameRoleID"));

            gameRoleInfo.setGameUserLevel(params.getString("gameRoleLevel"));

            gameRoleInfo.setVipLevel(params.getString("vipLevel"));

            gameRoleInfo.setGameBalance(params.getString("gameRoleBalance"));

            gameRoleInfo.setPartyName(params.getString("partyName"));

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(params.getString("cpOrderID"));

            orderInfo.setGoodsName(params.getString("goodsName"));

            // count is read as an int, while amount and price are read as doubles.
            orderInfo.setCount(params.getInt("count"));

            orderInfo.setAmount(params.getDouble("amount"));

            orderInfo.setGoodsID(params.getString("goodsID"));

            orderInfo.setGoodsDesc(params.getString("goodsDesc"));

            orderInfo.setPrice(params.getDouble("price"));

            orderInfo.setExtrasParams(params.getString("extrasParams"));

            // The outcome comes back asynchronously through the pay notifier registered in
            // setSDKListener.
            Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result arrives through the logout notifier, which reports only success.
     */
    @Override
    public void logout(Activity activity) {
        User.getInstance().logout(activity);
    }

    /**
     * If the platform provides its own exit dialog, the channel exit is called directly. Otherwise
     * a confirm dialog is shown first, and only its positive button calls the channel exit. The
     * cancel button has a null listener and only closes the dialog.
     */
    @Override
    public void exit(Activity activity) {
        if (Platform.getInstance().isShowExitDialog()) {
            Log.e(TAG, "调用渠道sdk退出框");
            com.zogamevivo.Sdk.getInstance().exit(activity);
        } else {
            Log.e(TAG, "调用自定义退出框");
            new AlertDialog.Builder(activity).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    com.zogamevivo.Sdk.getInstance().exit(activity);
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * The service is looked up from actContext, so initSdk or login must have run first.
     */
    public String getIMEI() {
        TelephonyManager tm = (TelephonyManager) actContext.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service or no device id (Android 10 and later refuse it to apps), a
        // fixed fallback string is returned, so the login JSON always carries a non-null imei.
        if (null == tm) {
            return "cytetra123456789";
        }

        String device_id = null;
        try {
            device_id = tm.getDeviceId();
        } catch (SecurityException e) {
            // refused: the fallback below is returned
        }
        if (null == device_id) {
            return "cytetra123456789";
        }

        return device_id;
    }

    /**
     * A newly constructed QuickADController is used here instead of the shared instance from
     * getInstance.
     */
    @Override
    public void displayAdvertive(Activity activity, int adId, String adIdStr, String message) {
        new QuickADController().displayRewardRewardVideoAD(activity, adId, adIdStr, message);
    }

    /**
     * Passes the ad id and message unchanged to SdkManager.
     */
    @Override
    public void adEndAction(int adId, String message) {
        SdkManager.getInstance().onAdEndAction(adId, message);
    }

    /**
     * Runs at application level, before any activity callback, and enables the ad manager's debug
     * mode before initializing it with the same product code used for the channel SDK.
     */
    @Override
    public void applicationOnCreate(Application application) {
        GLinkADManager.setDebug(true);
        GLinkADManager.initApplication(application, QuickConst.Product_Code);
    }

    @Override
    public void applicationAttachBaseContext(Context context) {

    }

    /**
     * The channel SDK receives onCreate before the splash ad is requested.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        com.zogamevivo.Sdk.getInstance().onCreate(activity);

        // 显示开屏广告
        QuickADController.getInstance().displaySplashAD(activity);
    }

    /**
     * The ad controller is paused before the channel SDK; onResume and onDestroy below keep the
     * same order.
     */
    @Override
    public void onPause(Activity activity) {
        QuickADController.getInstance().onPause(activity);

        com.zogamevivo.Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        QuickADController.getInstance().onResume(activity);

        com.zogamevivo.Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        QuickADController.getInstance().onDestroy(activity);

        com.zogamevivo.Sdk.getInstance().onDestroy(activity);
    }

    /**
     * onStart, onRestart and onStop are forwarded to the channel SDK only, not to the ad
     * controller.
     */
    @Override
    public void onStart(Activity activity) {
        com.zogamevivo.Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        com.zogamevivo.Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        com.zogamevivo.Sdk.getInstance().onStop(activity);
    }

    /**
     * Only the intent is passed on; the activity argument is unused.
     */
    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        com.zogamevivo.Sdk.getInstance().onNewIntent(intent);
    }

    /**
     * The back key is routed to exit, which shows one of the two exit dialogs; all other keys are
     * ignored here.
     */
    @Override
    public void onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e(TAG, "onKeyDown");
            exit(activity);
        }
    }

    /**
     * Forwarded unchanged so that the channel SDK can handle results of activities it started.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        com.zogamevivo.Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }
}
