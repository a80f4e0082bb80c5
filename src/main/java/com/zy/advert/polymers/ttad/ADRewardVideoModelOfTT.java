/*
 * Adapts a Toutiao reward video to AdRewardVideoModels. loadAd clears videoAd and requests a video
 * through TTAdManagerHolder. loadListener stores the ad, attaches interactionListener to it, and
 * raises isReady only in onRewardVideoCached. showAd lowers isReady before playing, and onAdClose
 * drops the ad, so each loaded video plays once and the next play needs a new loadAd. isReady is
 * shared by these callbacks and by isReady(), which also resets the flag when videoAd is null.
 */
package com.zy.advert.polymers.ttad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zy.advert.basics.extra.ZyVideoInfoBean;
import com.zy.advert.basics.models.AdRewardVideoModels;
import com.zy.advert.basics.utils.LogUtils;

/**
 * Wraps a reward video. A load is reported only after the video is cached; the reward
 * (onAdCompleted) is reported when the SDK verifies it, before the close.
 */
public class ADRewardVideoModelOfTT extends AdRewardVideoModels {
    private final String TAG = "zy_ADRewardVideoModelOfTT_";
    /**
     * Set by onRewardVideoAdLoad and cleared on each loadAd and on close; isReady() treats null
     * here as not ready.
     */
    private TTRewardVideoAd videoAd;

    @Override
    public boolean isReady() {
        // If the flag was left true while videoAd is gone, it is reset to false before answering.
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
        // The activity comes from getValidActivity, not from the argument; when it is null the
        // load stops without calling onAdLoadFail.
        Activity validActivity = getValidActivity();
        if (validActivity == null) {
            LogUtils.d(TAG + "start load,context null");
            return;
        }
        // Cleared before the request so that an old ad cannot satisfy onRewardVideoCached or
        // isReady() for the new load.
        videoAd = null;
        try {
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(getSubKey());
            ZyVideoInfoBean infoBean = getConfigInfo();
            // Without config info, the slot carries only the code id.
            if (infoBean != null) {
                builder.setUserID(infoBean.getUserId())
                        .setRewardName(infoBean.getRewardsName())
                        .setRewardAmount(infoBean.getRewardAmount())
                        .setMediaExtra(infoBean.getMediaExtra())
                        .setOrientation(infoBean.getOrientation());
            }
            // On first use, TTAdManagerHolder starts the SDK with getAppKey(); the answer arrives
            // through loadListener.
            TTAdManagerHolder.createAdNative(validActivity, getAppKey()).loadRewardVideoAd(builder.build(), loadListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG + "load fail:" + e.getMessage());
        }
    }

    @Override
    public void showAd() {
        if (!isReady()) {
            onAdShowFail(-1, TAG + "show fail:un ready");
            return;
        }
        Activity activity = getValidActivity();
        if (activity == null) {
            onAdShowFail(-1, TAG + "show fail:activity null");
            return;
        }
        try {
            // Cleared before playing, so a second showAd during playback fails as un ready instead
            // of replaying the same ad.
            isReady = false;
            videoAd.showRewardVideoAd(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TTAdNative.RewardVideoAdListener loadListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            isReady = false;
            onAdLoadFail(code, message);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            // A null ad leaves videoAd null, and onRewardVideoCached then reports it as "no ad".
            videoAd = ad;
            if (ad != null) {
                ad.setRewardAdInteractionListener(interactionListener);
            }
        }

        @Override
        public void onRewardVideoCached() {
            if (videoAd == null) {
                onAdLoadFail(-1, "no ad");
                return;
            }
            // The only place where isReady becomes true.
            isReady = true;
            onAdLoad();
        }
    };

    private TTRewardVideoAd.RewardAdInteractionListener interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            // Qualified: this listener's own onAdShow() would otherwise call itself.
            ADRewardVideoModelOfTT.this.onAdShow();
        }

        @Override
        public void onVideoComplete() {
            LogUtils.d(TAG + "onVideoComplete");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            LogUtils.d(TAG + "onRewardVerify:" + rewardVerify + " " + rewardAmount + " " + rewardName);
            // An unverified reward is only logged; onAdClose still reports the close afterwards.
            if (rewardVerify) {
                onAdCompleted();
            }
        }

        @Override
        public void onAdClose() {
            // Dropped on close so the same video cannot be shown again; isReady() stays false
            // until another load is cached.
            videoAd = null;
            isReady = false;
            onAdClosed();
        }
    };
}
