/*
 * A process-wide singleton that initialises the GLink ad SDK, forwards lifecycle events to it and
 * plays ads for the caller. Splash ads are handed to ADActivity by starting it with adId "1".
 * Reward videos play here using actContext, with no separate Activity. displayRewardRewardVideoAD
 * stores the request in shared fields and calls loadAd, whose listener records the reward,
 * rewrites orderForAdId with a status and calls onAdFinish to report to QuickSdkManager. The
 * fields hold one request at a time, so a new call overwrites the order text that the previous
 * video's callbacks would use.
 */
package com.cytetra.xzyx.quick.advertis;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.glink.glinklibrary.ads.RewardRewardVideoAD;
import com.glink.glinklibrary.base.listener.ADListener;
import com.glink.glinklibrary.base.listener.RewardVideoListener;
import com.glink.glinklibrary.manager.GLinkADManager;
import com.glink.glinklibrary.utils.ADLog;
import com.cytetra.xzyx.quick.QuickSdkManager;

/**
 * 代理 GLink 广告 SDK 的广告控制器
 * <p>
 * 说明：广告控制器负责广告 SDK 的初始化、开屏和激励视频广告的展示，以及广告事件回调，
 * 广告结束后通过 {@link QuickSdkManager} 回传结果。
 */
public class QuickADController {

    private static String TAG = "QuickADController => ";
    /**
     * Created on the first getInstance call, then reused by every later call.
     */
    private static QuickADController instance = null;
    /**
     * Needed by loadAd to build the ad and by onAdFinish to reach the UI thread; each init or
     * display call replaces it.
     */
    private Activity actContext = null; // Activity 的 Context 信息，初始化后保留
    private boolean isReward = false; // 是否获得激励广告奖励
    private int adverId = -1; // 广告ID
    private String orderForAdId = null; // 广告结束时返回的订单
    private String adIdStr = null; // 广告id

    public static QuickADController getInstance() {
        if(instance == null) {
            instance = new QuickADController();
        }
        return instance;
    }

    /**
     * 必要的广告初始化工作
     * @param actContext Activity 或支持 Activity 的 Context 实例
     */
    public void initController(final Activity actContext) {
        this.actContext = actContext;
        // 初始化广告SDK
        GLinkADManager.init(actContext, new ADListener() {
            @Override
            public void Success() {
                Log.d(TAG, "init success!");
            }

            @Override
            public void Failed(String s) {
                Log.e(TAG, "init Failed!");
            }
        });
    }

    public void onPause(Activity activity) {
        GLinkADManager.onPause(activity);
    }

    public void onResume(Activity activity) {
        GLinkADManager.onResume(activity);
    }

    public void onDestroy(Activity activity) {
        GLinkADManager.onDestory(activity);
    }

    /**
     * 展示开屏广告
     * @param actContext Activity 或支持 Activity 的 Context 实例
     */
    public void displaySplashAD(final Activity actContext) {
        Log.d(TAG, "启动闪屏广告！");
        this.actContext = actContext;
        // 启动闪屏广告页面
        Intent adIntent = new Intent(actContext, ADActivity.class);
        adIntent.putExtra("url", "http://www.gamestudio.example");
        // ADActivity parses "1" as the splash kind, which ends through activityClose, so "endMsg"
        // is never rewritten and no result reaches QuickSdkManager.
        adIntent.putExtra("adId", "1");
        adIntent.putExtra("adIdStr", "系统开屏");
        adIntent.putExtra("endMsg", "no message");
        actContext.startActivity(adIntent);
    }

    /**
     * 展示激励视频广告
     * @param actContext Activity 或支持 Activity 的 Context 实例
     * @param adverId 广告位 id
     * @param adIdStr 广告的辅助id
     * @param orderForAdId 广告的辅助信息
     */
    public void displayRewardRewardVideoAD(Activity actContext, int adverId, String adIdStr, String orderForAdId) {
        this.actContext = actContext;
        this.adverId = adverId;
        this.adIdStr = adIdStr;
        this.orderForAdId = orderForAdId;
        // Reset for each request so that a reward from an earlier video does not mark this one as
        // success.
        this.isReward = false;
        loadAd();
    }

    private void loadAd() {
        // An empty id falls back to a default placement; adIdStr must be non-null.
        adIdStr = adIdStr.isEmpty() ? "视频_Test" : adIdStr;
        Log.e(TAG, "视频广告id：" + adIdStr);
        final RewardRewardVideoAD video = new RewardRewardVideoAD(actContext, adIdStr);
        video.init();
        video.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onReward() {
                ADLog.log_D("video ad is onReward");
                isReward = true;
            }

            @Override
            public void onReady() {
                ADLog.log_D("video ad is ready");
                video.show();
            }

            @Override
            public void onFail(String code, String msg) {
                ADLog.log_D("video ad is fail, code: " + code + "    msg:" + msg);
                // Same rewrite as in onClose but with a fail status: the last two characters,
                // expected to be closing braces, are replaced.
                orderForAdId = orderForAdId.substring(0, orderForAdId.length() - 2) + ",\"status\":\"fail\"}}";
                onAdFinish();
            }

            @Override
            public void onClicked() {
                ADLog.log_D("video ad is onClicked");
                isReward = true;
            }

            @Override
            public void onShow() {
                ADLog.log_D("video ad is onshow");
            }

            @Override
            public void onClose() {
                ADLog.log_D("video ad is onClose");
                // Success if onReward or onClicked fired; e.g. {"o":{"id":"7"}} becomes
                // {"o":{"id":"7","status":"success"}}.
                String statusSuffix = isReward ? ",\"status\":\"success\"}}" : ",\"status\":\"fail\"}}";
                Log.i(TAG, isReward ? "激励广告任务完成，发放奖励" : "激励广告任务未完成，不发放奖励");
                //去掉结尾的两个括号
                orderForAdId = orderForAdId.substring(0, orderForAdId.length() - 2);
                //拼上状态
                orderForAdId += statusSuffix;
                Log.e(TAG, "广告结束的信息 " + orderForAdId);
                onAdFinish();
            }
        });
        video.load();
        Log.e(TAG, "视频广告加载");
    }

    private void onAdFinish() {
        // The Handler is built inside runOnUiThread so it uses the main looper. The report is
        // deferred by 500 ms and reads adverId and orderForAdId when it runs, not when it is
        // posted.
        actContext.runOnUiThread(new Runnable() {
            public void run() {
                new Handler().postDelayed(new Runnable(){

                    @Override
                    public void run() {

                        QuickSdkManager.getInstance().adEndAction(adverId, orderForAdId);
                    }

                }, 500);
            }
        });
    }
}
