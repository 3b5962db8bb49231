/*
 * A full-screen, transparent Activity that plays one ad chosen by the "adId" intent extra and then
 * closes itself. onCreate reads the extras into fields and calls playAD, which dispatches to one
 * of four players. Each player builds a GLink ad object, registers a listener and loads it. Video
 * and interstitial ads end through adEndAction, which finishes the Activity and, 500 ms later,
 * passes adverId and orderForAdId to QuickSdkManager. Splash ads end through activityClose, which
 * only finishes the Activity.
 */
package com.cytetra.xzyx.quick.advertis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.glink.glinklibrary.ads.BannerAD;
import com.glink.glinklibrary.ads.InterstitialAD;
import com.glink.glinklibrary.ads.RewardRewardVideoAD;
import com.glink.glinklibrary.ads.SplashAD;
import com.glink.glinklibrary.base.listener.BannerListener;
import com.glink.glinklibrary.base.listener.InterstitialListener;
import com.glink.glinklibrary.base.listener.RewardVideoListener;
import com.glink.glinklibrary.base.listener.SplashListener;
import com.glink.glinklibrary.entity.ADInfo;
import com.glink.glinklibrary.entity.ADType;
import com.glink.glinklibrary.manager.GLinkADManager;
import com.glink.glinklibrary.utils.ADLog;
import com.cytetra.xzyx.quick.QuickSdkManager;

import java.util.Timer;

public class ADActivity extends Activity {
	
	private static String TAG = "ADActivity => ";
		
	private WebView mWebView;
	private LinearLayout containerviewLayout;
	private Timer adTimer;
	/**
	 * Ad kind taken from the "adId" extra: 1 splash, 2 banner, 3 reward video, 4 interstitial; any
	 * other value makes playAD and adEndAction do nothing.
	 */
	private int adverId = -1;
	private String adIdStr = null; // 广告id
	/**
	 * In the video path its last two characters are cut and replaced by a status field, so it must
	 * be at least two characters long there.
	 */
	private String orderForAdId = null; // 广告结束时返回的订单
	/**
	 * Set by onReward or onClicked of the video listener and read once in onClose to choose
	 * success or fail; it starts false for each Activity instance.
	 */
	private boolean isReward = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This must run before setContentView below, because Android rejects window feature
		// requests once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		setContentView(setContainerView());
		
		Intent intent = this.getIntent();
		// The "adId" extra must be a decimal string such as "3"; parseInt throws on anything else,
		// including a missing extra.
		this.adverId = Integer.parseInt(intent.getStringExtra("adId"));
		this.orderForAdId = intent.getStringExtra("endMsg");
		this.adIdStr = intent.getStringExtra("adIdStr");
		
		playAD();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		GLinkADManager.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		GLinkADManager.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		GLinkADManager.onDestory(this);
		super.onDestroy();
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled", "NewApi" })
	private View setContainerView() {

		containerviewLayout = new LinearLayout(this);

		//设置广告背景（透明色）
		containerviewLayout.setBackgroundColor(Color.TRANSPARENT);
		
		return containerviewLayout;
	}
	
	//播放广告
	private void playAD(){
		switch (adverId) {
		case 1:
			playSplashAd();
			break;
		case 2:
			playBannerAd();
			break;
		case 3:
			playVideoAd();
			break;
		case 4:
			playInterstitialAd();
			break;
		default:
			break;
		}
	}
	
	// 播放闪屏页
	private void playSplashAd(){
		// An empty id falls back to a default placement name; adIdStr must be non-null here, since
		// isEmpty is called on it.
		adIdStr = adIdStr.isEmpty() ? "系统开屏" : adIdStr;
		Log.d(TAG, "闪屏广告id：" + adIdStr);
		FrameLayout splashContainer = new FrameLayout(this);  //new一个闪屏父控件
		ADInfo info = new ADInfo();  //new一个闪屏广告信息
		info.setAdView(splashContainer);  //添加闪屏广告父控件给广告信息
		SplashAD splash = new SplashAD(this, adIdStr);  //new一个闪屏广告
		// Timeout, failure, click and close all finish the Activity through activityClose, so
		// splash ads send no result to QuickSdkManager.
		splash.getSplashAD(this, info, new SplashListener() {
			@Override
			public void onTimeOut() {
				ADLog.log_D("SplashAD onFail: splash AD onTimeOut");
				activityClose();
			}

			@Override
			public void onFail(String code, String msg) {
				ADLog.log_D("SplashAD onFail: " +  msg );
				activityClose();
			}

			@Override
			public void onClicked() {
				ADLog.log_D("SplashAD onClicked");
				activityClose();
			}

			@Override
			public void onShow() {
				ADLog.log_D("SplashAD onShow");
			}

			@Override
			public void onClose() {
				ADLog.log_D("SplashAD onClose");
				activityClose();
			}

			@Override
			public void onReady() {
				ADLog.log_D("SplashAD onReady");
			}
		});
	}
	
	// 播放插屏广告
	private void playInterstitialAd(){
		adIdStr = adIdStr.isEmpty() ? "插屏_Test" : adIdStr;
		InterstitialAD interstitial = new InterstitialAD(this, adIdStr);
		interstitial.init();
		interstitial.setInterstitialListener(new InterstitialListener() {

			@Override
			public void onReady() {
				ADLog.log_D("onReady ");
				interstitial.show();
			}

			@Override
			public void onFail(String code, String msg) {
				ADLog.log_D("onFail： code: " + code + "   msg:" + msg);
				adEndAction();
			}

			@Override
			public void onClicked() {
				ADLog.log_D("onClicked");
			}

			@Override
			public void onShow() {
				ADLog.log_D("onShow");
			}

			@Override
			public void onClose() {
				ADLog.log_D("onClose");
				adEndAction();
			}
		});
		// Loading starts only after the listener is set, so onReady and onFail reach it.
		interstitial.load();
	}
	
	// 播放视频广告
	private void playVideoAd(){
		adIdStr = adIdStr.isEmpty() ? "视频_Test" : adIdStr;
		RewardRewardVideoAD video = new RewardRewardVideoAD(this, adIdStr);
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
				// Replaces the last two characters with a fail status, e.g. {"o":{"id":"7"}}
				// becomes {"o":{"id":"7","status":"fail"}}.
				orderForAdId = orderForAdId.substring(0, orderForAdId.length() - 2) + ",\"status\":\"fail\"}}";
				adEndAction();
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
				// A reward counts if onReward or onClicked fired before close; e.g.
				// {"o":{"id":"7"}} with isReward true becomes {"o":{"id":"7","status":"success"}}.
				String statusSuffix = isReward ? ",\"status\":\"success\"}}" : ",\"status\":\"fail\"}}";
				Log.i(TAG, isReward ? "激励广告任务完成，发放奖励" : "激励广告任务未完成，不发放奖励");
				orderForAdId = orderForAdId.substring(0, orderForAdId.length() - 2);
				orderForAdId += statusSuffix;
				Log.e(TAG, "广告结束的信息 " + orderForAdId);
				adEndAction();
			}
        });
		video.load();
		Log.e(TAG, "视频广告加载");
	}
	
	// 播放Banner广告
	private void playBannerAd() {
		FrameLayout bannerContainer = new FrameLayout(this);
		ADInfo info = new ADInfo();
		// Banner callbacks only log, so none of them ends the Activity or calls adEndAction; the
		// container goes to the SDK through ADInfo rather than into this layout.
		info.adType = ADType.BANNER;
		info.adView = bannerContainer;
		info.adHeigth = 100;
		BannerAD banner = new BannerAD(this, info, "Banner");
		banner.setBannerListener(new BannerListener() {
			@Override
			public void onReady() {
			}

			@Override
			public void onFail(String code, String msg) {
				ADLog.log_D("onFail： code: " + code + "   msg:" + msg);
			}

			@Override
			public void onClicked() {
				ADLog.log_D("onClicked");
			}

			@Override
			public void onShow() {
				ADLog.log_D("onShow");
			}

			@Override
			public void onClose() {
				ADLog.log_D("onClose");
			}
		});
		banner.load();
	}

	/**
	 * 广告播放完毕，延时通知 QuickSdkManager 并关闭广告页面
	 */
	private void adEndAction() {
		switch (adverId) {
		case 1:
			Log.d(TAG+" 广告结束=>", "闪屏广告结束");
			break;
		case 2:
			Log.d(TAG+" 广告结束=>", "顶部广告结束");
			break;
		case 3:
			Log.d(TAG+" 广告结束=>", "视频广告结束");
			break;
		case 4:
			Log.d(TAG+" 广告结束=>", "插屏广告结束");
			break;
		default:
			break;
		}
		
		// Stops any timer still held before the Activity closes.
		if (adTimer != null) {
			adTimer.cancel();
			adTimer = null;
		}
		// 在主线程中关闭广告页面
			runOnUiThread(new Runnable() {
				public void run() {

					// The Handler is created inside runOnUiThread, so it binds to the main looper.
					// finish() is requested first, and QuickSdkManager receives the result 500 ms
					// later with the final orderForAdId.
					new Handler().postDelayed(new Runnable(){

						@Override
						public void run() {
							QuickSdkManager.getInstance().adEndAction(adverId, orderForAdId);
						}

					}, 500);

					ADActivity.this.finish();
				}
			});

	}
	
	// 广告结束，关闭广告Activity
	private void activityClose() {
				// Only finishes the Activity; unlike adEndAction it sends nothing to
				// QuickSdkManager.
				runOnUiThread(new Runnable() {
					public void run() {
						ADActivity.this.finish();
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so the default Activity key handling, including
		// back, is skipped while the ad plays.
		return false;
	}
}
