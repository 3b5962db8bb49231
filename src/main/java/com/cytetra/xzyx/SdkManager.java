/*
 * Singleton that sits between the app and one Sdk implementation chosen at runtime. It forwards
 * application, lifecycle, account, payment and ad calls to that implementation. It also routes
 * results back to the single SdkManagerListener, which EgretHandle installs. The implementation is
 * created in applicationAttachBaseContext, so that call must come first. Until then sdkInstance is
 * null and every forwarding method depends on it. The result methods onLogin, onLogout, onPay and
 * onAdEndAction need a listener to be set first.
 */
package com.cytetra.xzyx;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class SdkManager {
    //返回原生与h5信息处理中心的接口
    private SdkManagerListener managerListener;
    /**
     * Stays null if the reflective lookup in setSdkInstance fails.
     */
    private Sdk sdkInstance = null;

    private static SdkManager instance;
    private Application application;
    public Activity activity;
    private static String TAG = "SdkManager" + " => ";


    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
            return instance;
        } else {
            return instance;
        }
    }

    public List<String> getPermissionList() {
        return sdkInstance.getPermissionList();
    }

    // 通过meta-data中配置的类名反射获取SDK实例
    private void setSdkInstance(Application context) {
        // Reads the "xzyxPulin" meta-data string from the application's manifest entry as a fully
        // qualified class name. The class needs a public no-argument constructor and a public
        // getInstance method. A new object is created and getInstance is invoked on it, and the
        // result is cast to Sdk. The caught reflective failures are only printed and leave
        // sdkInstance unchanged. A missing meta-data bundle or key, or a non-Sdk result, throws
        // exceptions that are not caught here.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);


            Bundle bundle = info.metaData;
            String sdkType = bundle.getString("xzyxPulin");
            Class c = Class.forName(sdkType);
            Object o = c.newInstance();
            Method method = c.getMethod("getInstance");
            sdkInstance = (Sdk) method.invoke(o);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setManagerListener(SdkManagerListener managerListener) {
        this.managerListener = managerListener;
    }

    public void setSDKListener(Activity activity) {
        sdkInstance.setSDKListener(activity);
    }

    /**
     * Set by either application hook, so it is available once attachBaseContext has run.
     */
    public Application getApplication() {
        return application;
    }

    public void beforeApplyingForPermission(Activity activity) {
        sdkInstance.beforeApplyingForPermission(activity);
    }

    public void initSdk(Activity activity) {
        sdkInstance.initSdk(activity);
    }

    public void login(Activity activity, JSONObject params) {
        sdkInstance.login(activity, params);
    }

    /**
     * Package-private; EgretHandle, in the same package, is the caller.
     */
    void uploadRoleInfo(Activity activity, JSONObject params) {
        Log.e(TAG, "测试uploadRoleInfo接口成功");
        sdkInstance.uploadRoleInfo(activity, params);
    }

    public void pay(Activity activity, JSONObject params) {
        sdkInstance.pay(activity, params);
    }

    public void logout(Activity activity) {
        sdkInstance.logout(activity);
    }


    public void exit(Activity activity) {
        sdkInstance.exit(activity);
    }

//信息回调函数

    public void onLogin(int code, String msg) {
        // Expected to be called by the Sdk implementation; managerListener must already be set by
        // EgretHandle.
        managerListener.onLogin(code, msg);
    }

    public void onLogout(int code, String msg) {
        managerListener.onLogout(code, msg);
    }

    public void onPay(int code, String msg) {
        managerListener.onPay(code, msg);
    }


//广告相关函数

    public void displayAdvertive(Activity activity, int adId, String adIdStr, String message) {
        sdkInstance.displayAdvertive(activity, adId, adIdStr, message);
    }

    public void onAdEndAction(int code, String message) {
        // The code and message go to the listener's onAdEnd, which EgretHandle relays to the
        // game's ad callback.
        managerListener.onAdEnd(code, message);
    }
    /**
     * Relies on applicationAttachBaseContext having created sdkInstance; Android calls
     * attachBaseContext before onCreate.
     */
    public void applicationOnCreate(Application context){
        application = context;
        sdkInstance.applicationOnCreate(context);
    }
    public void applicationAttachBaseContext(Application context){
        // The Application is stored before the reflection so getApplication already works while
        // the implementation attaches.
        application = context ;
        setSdkInstance(context);
        sdkInstance.applicationAttachBaseContext(context);
    }
//生命周期函数

    public void onCreate(Activity activity,Bundle savedInstanceState) {
        sdkInstance.onCreate(activity,savedInstanceState);
    }

    public void onPause(Activity activity) {
        sdkInstance.onPause(activity);
    }

    public void onResume(Activity activity) {
        sdkInstance.onResume(activity);
    }

    public void onDestroy(Activity activity) {
        sdkInstance.onDestroy(activity);
    }

    public void onStart(Activity activity) {
        sdkInstance.onStart(activity);
    }

    public void onRestart(Activity activity) {
        sdkInstance.onRestart(activity);
    }

    public void onStop(Activity activity) {
        sdkInstance.onStop(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        sdkInstance.onNewIntent(activity,intent);
    }

    public void onKeyDown(Activity activity,int keyCode, KeyEvent event) {
       sdkInstance.onKeyDown(activity ,keyCode,event);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        sdkInstance.onActivityResult(activity ,requestCode,resultCode,data);
    }

}
