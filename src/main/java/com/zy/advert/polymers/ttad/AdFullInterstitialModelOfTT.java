/*
 * Keeps one full-screen video and the inherited isReady flag, which the load and interaction
 * listeners both update. loadAd drops any held video and requests a new one under the sub key
 * through TTAdManagerHolder. The load listener stores the result and attaches interactionListener,
 * and the cache callback then sets the flag and reports onAdLoad. showAd clears the flag and plays
 * the stored video on the current valid activity. Show, completion and close are forwarded to the
 * base model, so a show works only after a load whose video has been cached.
 */
package com.zy.advert.polymers.ttad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.basics.utils.LogUtils;

/**
 * Wraps a full-screen video used as an interstitial. A load is reported only once the video is
 * cached; the ad is dropped when it closes.
 */
public class AdFullInterstitialModelOfTT extends ADInterstitialModels {
    private final String TAG = "zy_AdFullInterstitialModelOfTT_";
    private TTFullScreenVideoAd videoAd;

    @Override
    public boolean isReady() {
        // The flag can outlive the video it refers to (loadAd clears the video first), so it is
        // reset here and true is returned only while a video is held.
        if (isReady) {
            if (videoAd == null) {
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
        // Dropped before the request, so isReady() reports false while this load is pending
        // instead of offering the previous video.
        videoAd = null;
        try {
            LogUtils.d(TAG + "start load");
            AdSlot adSlot = new AdSlot.Builder().setCodeId(getSubKey()).build();
            // The holder starts the SDK on the first call with a non-empty app key; the result
            // arrives through loadListener.
            TTAdManagerHolder.createAdNative(validActivity, getAppKey()).loadFullScreenVideoAd(adSlot, loadListener);
        } catch (Exception e) {
            e.printStackTrace();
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
            // Cleared before showing, so a second showAd fails with "un ready" until the next load.
            isReady = false;
            LogUtils.d(TAG + "start to show");
            Activity activity = getValidActivity();
            // Without a valid activity only a log line is written, and the flag stays cleared.
            if (activity != null) {
                videoAd.showFullScreenVideoAd(activity);
            } else {
                LogUtils.d(TAG + "show fail:context null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdShowFail(-3, "error:" + e.getMessage());
        }
    }

    private TTAdNative.FullScreenVideoAdListener loadListener = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            isReady = false;
            onAdLoadFail(code, message);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            videoAd = ad;
            // A null ad is stored as well; onFullScreenVideoCached then reports it as load failure
            // -1 "no ad".
            if (ad != null) {
                ad.setFullScreenVideoAdInteractionListener(interactionListener);
            }
        }

        @Override
        public void onFullScreenVideoCached() {
            if (videoAd == null) {
                onAdLoadFail(-1, "no ad");
                return;
            }
            isReady = true;
            onAdLoad();
        }
    };

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdShow() {
            // Qualified: this listener's own onAdShow() would otherwise call itself.
            AdFullInterstitialModelOfTT.this.onAdShow();
        }

        @Override
        public void onVideoComplete() {
            LogUtils.d(TAG + "onVideoComplete");
            onAdCompleted();
        }

        @Override
        public void onAdClose() {
            // Clearing both keeps isReady() false until a new load has been cached.
            videoAd = null;
            isReady = false;
            onAdClosed();
        }
    };
}
