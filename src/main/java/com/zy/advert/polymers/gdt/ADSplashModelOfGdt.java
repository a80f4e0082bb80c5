/*
 * Wraps a GDT splash ad, which fetches and shows in a single step instead of preloading. loadAd
 * does only the base work, and readiness depends only on the base class's available-time check.
 * showAd caches the container, builds a new SplashAD and displays it there. Load and show are
 * reported together when the ad is presented.
 */
package com.zy.advert.polymers.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zy.advert.basics.models.ADSplashModels;
import com.zy.advert.basics.utils.LogUtils;

public class ADSplashModelOfGdt extends ADSplashModels {
    private final String TAG = "zy_ADSplashModelOfGdt_";

    @Override
    public boolean isReady() {
        return isAvailableTime();
    }

    @Override
    public void loadAd(Activity activity) {
        super.loadAd(activity);

    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        LogUtils.d(TAG + "start show gdt splash");
        cacheContainer(viewGroup);
        Activity activity = getValidActivity();
        ViewGroup container = getContainer();
        // Nothing is reported on this path, so the caller gets neither a failure nor a load
        // callback.
        if (activity == null || container == null) {
            LogUtils.d(TAG + "activity or container is null");
            return;
        }
        try {
            onAdStartLoad();
            // The splash object is a local; the SDK delivers every later event through the
            // listener.
            SplashAD splashAD = new SplashAD(activity, getAppKey(), getSubKey(), listener, 0);
            splashAD.fetchAndShowIn(container);
        } catch (Exception e) {
            e.printStackTrace();
            onAdShowFail(-3, "error:" + e.getMessage());
        }
    }

    private SplashADListener listener = new SplashADListener() {
        @Override
        public void onADDismissed() {
            onAdClosed();
        }

        @Override
        public void onNoAD(AdError adError) {
            String error = "onNoAD";
            int errorCode = 0;
            if (adError != null) {
                errorCode = adError.getErrorCode();
                error = adError.getErrorMsg();
            }
            onAdLoadFail(errorCode, error);
        }

        @Override
        public void onADPresent() {
            // A presented splash is both loaded and shown, so both events are reported in that
            // order.
            onAdLoad();
            onAdShow();
        }

        @Override
        public void onADClicked() {
            onAdClicked();
        }

        @Override
        public void onADTick(long l) {
        }

        @Override
        public void onADExposure() {

        }

        @Override
        public void onADLoaded(long l) {

        }
    };
}
