/*
 * Adapts a Toutiao splash to ADSplashModels. showAd caches the container and requests the splash
 * with the size and timeout from the splash info. loadListener then puts the returned view into
 * that container. interactionListener forwards clicks and exposures to the model, and both skip
 * and time-over go through close, which detaches the view. isReady() depends only on
 * isAvailableTime(), never on a loaded ad.
 */
package com.zy.advert.polymers.ttad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zy.advert.basics.extra.ZySplashInfoBean;
import com.zy.advert.basics.models.ADSplashModels;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.basics.utils.LogUtils;

/**
 * Like the GDT splash, the ad is requested and shown in one go inside showAd; loadAd does nothing
 * beyond the base class. The splash view is put in the container once loaded.
 */
public class ADSplashModelOfTT extends ADSplashModels {
    private final String TAG = "zy_ADSplashModelOfTT_";
    /**
     * Held from onSplashAdLoad until close, so that close can detach it from its parent.
     */
    private View splashView;

    @Override
    public boolean isReady() {
        // No ad is kept ahead of time, so readiness is only the time check.
        return isAvailableTime();
    }

    @Override
    public void loadAd(Activity activity) {
        super.loadAd(activity);
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        LogUtils.d(TAG + "start show toutiao splash");
        // Cached first so that getContainer() below, and later onSplashAdLoad, read this group.
        cacheContainer(viewGroup);
        Activity activity = getValidActivity();
        ViewGroup container = getContainer();
        // Returns without reporting any failure when either one is missing.
        if (activity == null || container == null) {
            LogUtils.d(TAG + "activity or container is null");
            return;
        }
        // Fallbacks used when there is no splash config.
        int width = 1080;
        int height = 1920;
        int timeOut = 3000;
        // With a config, all three values come from it; for example, a 720x1280 image with a 2000
        // timeout replaces 1080x1920 and 3000.
        ZySplashInfoBean infoBean = getInfo();
        if (infoBean != null) {
            width = infoBean.getImageWidth();
            height = infoBean.getImageHeight();
            timeOut = infoBean.getTimeOut();
        }
        try {
            // Reported before the request, so every showAd that gets this far counts as a load
            // start.
            onAdStartLoad();
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(getSubKey())
                    .setImageAcceptedSize(width, height)
                    .build();
            TTAdManagerHolder.createAdNative(activity, getAppKey()).loadSplashAd(adSlot, loadListener, timeOut);
        } catch (Exception e) {
            e.printStackTrace();
            // A request that throws is reported as a show failure with code -3, not as a load
            // failure.
            onAdShowFail(-3, "error:" + e.getMessage());
        }
    }

    private TTAdNative.SplashAdListener loadListener = new TTAdNative.SplashAdListener() {
        @Override
        public void onError(int code, String message) {
            onAdLoadFail(code, message);
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            if (ad == null) {
                onAdLoadFail(-1, "no ad");
                return;
            }
            // The load is reported before the container check, so a missing container gives
            // onAdLoad followed by onAdShowFail.
            onAdLoad();
            ViewGroup container = getContainer();
            if (container == null) {
                onAdShowFail(-1, "container null");
                return;
            }
            // The listener is attached before the view is added, so skip and time-over reach
            // close.
            ad.setSplashInteractionListener(interactionListener);
            splashView = ad.getSplashView();
            // Empties the container first, so the splash view becomes its only child.
            container.removeAllViews();
            container.addView(splashView);
        }
    };

    private TTSplashAd.AdInteractionListener interactionListener = new TTSplashAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            // Qualified: the listener's own onAdClicked / onAdShow hide the model's here.
            ADSplashModelOfTT.this.onAdClicked();
        }

        @Override
        public void onAdShow(View view, int type) {
            ADSplashModelOfTT.this.onAdShow();
        }

        @Override
        public void onAdSkip() {
            LogUtils.d(TAG + "onAdSkip");
            // Skip and time-over end in the same close.
            close();
        }

        @Override
        public void onAdTimeOver() {
            LogUtils.d(TAG + "onAdTimeOver");
            close();
        }
    };

    /**
     * The SDK leaves its view in place when the splash ends, so it is removed here before
     * reporting the close.
     */
    private void close() {
        AppUtils.removeParentView(splashView);
        // Cleared so the finished view is not held after the close is reported.
        splashView = null;
        onAdClosed();
    }
}
