/*
 * Wraps a GDT unified interstitial as an interstitial model. loadAd releases the previous ad, then
 * creates and loads a new one against the current valid activity. The listener sets readiness on
 * receive and clears it on open, exposure and failure. showAd reports "un ready" unless that flag
 * is set. On close the ad is released before onAdClosed is reported, so isReady() then returns
 * false through its null check.
 */
package com.zy.advert.polymers.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.basics.utils.LogUtils;

public class ADIntersTwoVOfGdt extends ADInterstitialModels {
    private final String TAG = "zy_ADIntersTwoVOfGdt_";
    private UnifiedInterstitialAD inters;

    @Override
    public boolean isReady() {
        // The ad reference is also nulled by clearRes, so the flag is checked against it.
        if (isReady) {
            if (inters == null) {
                isReady = false;
            }
        }
        return isReady;
    }

    @Override
    public void loadAd(Activity activity) {
        super.loadAd(activity);
        Activity validActivity = getValidActivity();
        if (validActivity == null) {
            return;
        }
        try {
            // Any earlier ad is closed and destroyed so it cannot deliver callbacks to the shared
            // listener.
            clearRes();
            inters = new UnifiedInterstitialAD(validActivity, getAppKey(), getSubKey(), listener);
            inters.loadAD();
        } catch (Exception e) {
            LogUtils.d(TAG + "load fail:" + e.getMessage());
        }
    }

    @Override
    public void showAd() {
        if (!isReady()) {
            LogUtils.d(TAG + "un ready");
            onAdShowFail(-1, "un ready");
            return;
        }
        try {
            LogUtils.d(TAG + "show gdt interstitial");
            if (getValidActivity() != null) {
                // Cleared before showing, so a repeated showAd reports "un ready" even if show
                // throws. Without an activity the ad stays ready and the failure is reported.
                isReady = false;
                // The activity is read a second time here rather than reusing the checked value.
                inters.show(getValidActivity());
            } else {
                onAdShowFail(-1, "show fail:context null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdShowFail(-3, "error:" + e.getMessage());
        }
    }

    /**
     * Safe to call when nothing is loaded; it only acts on a non-null ad.
     */
    private void clearRes() {
        if (inters != null) {
            inters.close();
            inters.destroy();
            inters = null;
        }
    }

    private UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            isReady = true;
            onAdLoad();
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onNoAD(AdError adError) {
            isReady = false;
            // With no error object, the failure is reported with code 0 and the tag as its
            // message.
            int errorCode = 0;
            String errorInfo = TAG;
            if (adError != null) {
                errorCode = adError.getErrorCode();
                errorInfo = adError.getErrorMsg();
            }
            onAdLoadFail(errorCode, errorInfo);
        }

        @Override
        public void onADOpened() {
            isReady = false;
        }

        @Override
        public void onADExposure() {
            // Readiness is cleared again here in case the open callback did not arrive.
            isReady = false;
            onAdShow();
        }

        @Override
        public void onADClicked() {
            onAdClicked();
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADClosed() {
            clearRes();
            onAdClosed();
        }
    };
}
