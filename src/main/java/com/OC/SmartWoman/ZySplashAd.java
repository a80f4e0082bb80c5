/*
 * Drives the splash ad and the single move from the launch screen to MainActivity. showSplash
 * shows a ready ad at most once per cycle, tracked by hasShowSplash. The listener's onClose calls
 * startActivity, which opens MainActivity from the activity BaseAgent reports as current and
 * finishes that activity. hasFinishActivity allows one move until SplashActivity.onCreate resets
 * it, and startActivity clears hasShowSplash for the next launch.
 */
package com.OC.SmartWoman;

import android.app.Activity;
import android.content.Intent;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.extra.ZySplashInfoBean;
import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.wrapper.SDKAgent;

/**
 * 开屏广告
 */
public class ZySplashAd {

    private static final String TAG = "zy_splash_";

    /**
     * Public so SplashActivity can clear it at the start of each launch.
     */
    public static boolean hasFinishActivity;
    private static boolean hasShowSplash;

    public static ZySplashInfoBean initSplashConfigInfo() {
        ZySplashInfoBean bean = new ZySplashInfoBean(); //开屏信息
        // Timeout 5000, image size 1080 by 1920; the listener overrides only onClose.
        bean.setTimeOut(5000);
        bean.setImageWidth(1080);
        bean.setImageHeight(1920);
        bean.setOrientation(1);
        bean.setListener(adListener);
        return bean;
    }

    /**
     * 监听广告的事件
     */
    private static ZyAdListener adListener = new ZyAdListener() {
        @Override
        public void onClose() {
            super.onClose();
            LogUtils.d(TAG + "close");
            startActivity();
        }
    };

    /**
     * 开屏只展示一次
     */
    public static void showSplash() {
        if (hasShowSplash) {
            return;
        }

        // The flag is set only when an ad is actually shown, so a call with nothing ready can be
        // retried, as SplashActivity does after SDK init succeeds.
        if (SDKAgent.hasSplash()) {
            hasShowSplash = true;
            SDKAgent.showSplash();
        } else {
            LogUtils.d(TAG + "no splashAd");
        }
    }

    /**
     * 关闭启动屏并进入主界面
     */
    public static void startActivity() {
        LogUtils.d(TAG + " hasFinishActivity1");
        // Uses the SDK's current activity rather than a stored one. If that is null, or a move has
        // already happened, only a log line results.
        Activity activity = BaseAgent.getCurrentActivity();
        if (activity != null && !hasFinishActivity) {
            try {
                LogUtils.d(TAG + " hasFinishActivity2");
                // Both flags change before the launch, so a throw from startActivity still counts
                // as the one navigation and later calls only log.
                hasShowSplash = false;
                hasFinishActivity = true;
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.d(TAG + " hasFinishActivity:" + hasFinishActivity);
        }
    }
}
