/*
 * Connects game requests to ad results. Static show methods route to the banner, interstitial,
 * full-screen and rewarded video helpers. callVideoCall and callFullCall turn ad outcomes into
 * UnitySendMessage calls on the Unity object named "ad", with an empty message. A lazily created
 * singleton holds the Activity given to init, and the tracking helpers pass that Activity to
 * SDKAgent. MainActivity calls init during onCreate.
 */
package com.OC.SmartWoman;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.zy.advert.polymers.polymer.wrapper.SDKAgent;

public class AdSdk {

    private static AdSdk mInstance;
    /**
     * Stays null until init runs; trackByUm and trackByAppsFly pass it to SDKAgent as it is.
     */
    private Activity mainActivity = null;
    
    public static AdSdk getInstance() {
        if (null == mInstance) {
            mInstance = new AdSdk();
        }
        return mInstance;
    }

    public void init(Activity activity) {
        mainActivity = activity;
    }

    private void evalString(String data) {
    }

    private void showVideo(String data) {
        ZyRewardsVideoAd.showVideo();
    }

    /**
     * The data argument goes nowhere. The result arrives later, when ZyRewardsVideoAd's listener
     * calls callVideoCall.
     */
    public static void showRewardVideo(String data) {
        AdSdk.getInstance().showVideo(data);
    }

    /**
     * false means the reward was earned and sends callback_jili, and true sends
     * callbackfailed_jili.
     */
    public void callVideoCall(boolean failed) {
        if (!failed) {
            UnityPlayer.UnitySendMessage("ad", "callback_jili", "");
        } else {
            UnityPlayer.UnitySendMessage("ad", "callbackfailed_jili", "");
        }
    }

    public static void showCP(String data) {
        ZyInterstitialAd.showInterstitial();
    }
    
    public static void showFullScreenVideo(String data) {
        ZyIntersVideoAd.showVideo();
    }
    
    /**
     * This flag has the opposite sense to callVideoCall's. Here true means success and sends
     * callback_quanping, and false sends callbackfailed_quanping.
     */
    public void callFullCall(boolean success) {
        if (success) {
            UnityPlayer.UnitySendMessage("ad", "callback_quanping", "");
        } else {
            UnityPlayer.UnitySendMessage("ad", "callbackfailed_quanping", "");
        }
    }

    /**
     * Both "Big" and "Small" reach ZyBannerAd.showBanner, and any other value is ignored. A null
     * data throws NullPointerException from equals.
     */
    public static void showBanner(String data) {
        if (data.equals("Big")) {
            ZyBannerAd.showBanner();
        } else if (data.equals("Small")) {
            ZyBannerAd.showBanner();
        }
    }

    public static void closeBanner() {
        ZyBannerAd.hiddenBanner();
    }

    /**
     * 事件上报
     * @param data 事件名称
     */
    public static void sendEvent(String data) {
        // Every event name goes to trackByUm, which uses the Activity stored by init.
        AdSdk.getInstance().trackByUm(data);
    }

    private void trackByAppsFly(String key) {
        SDKAgent.trackByAppsFly(mainActivity, key);
    }

    private void trackByUm(String key) {
        SDKAgent.trackByUm(mainActivity, key);
    }
}
