/*
 * Configures a full-screen video and reports its result to Unity through AdSdk.callFullCall.
 * onRewards reports success. A close without a reward, or a show request with nothing ready,
 * reports failure. The static rewarded flag links onRewards to the onClose that follows, so a
 * rewarded viewing is not also reported as failed.
 */
package com.OC.SmartWoman;

import com.zy.advert.basics.extra.ZyVideoInfoBean;
import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.wrapper.SDKAgent;

/**
 * 全屏视频广告
 */
public class ZyIntersVideoAd {

    private static final String TAG = "zy_video_";

    // Set by onRewards, so the close of a completed video reports no failure.
    private static boolean rewarded;

    /**
     * Image size 1080 by 1920, level 0 and a reward amount of 1. The listener set here is what
     * carries video events to callFullCall.
     */
    public static ZyVideoInfoBean initVideoConfigInfo() {
        ZyVideoInfoBean bean = new ZyVideoInfoBean();
        bean.setImageW(1080);
        bean.setImageH(1920);
        bean.setLevel(0);
        bean.setPage("");
        bean.setUserId("user123");
        bean.setOrientation(1);
        bean.setMediaExtra("media_extra");
        bean.setRewardsName("金币");
        bean.setRewardAmount(1);
        bean.setVolumeOn(true);
        bean.setAdListener(adListener);
        return bean;
    }

    /**
     * 监听广告的事件，结果回传给Unity
     */
    private static ZyAdListener adListener = new ZyAdListener() {

        @Override
        public void onLoadSuccess() {
            LogUtils.d(TAG + "onLoadSuccess");
        }

        @Override
        public void onShow() {
            LogUtils.d(TAG + "onShow");
        }

        @Override
        public void onClick() {
            LogUtils.d(TAG + "onClick");
        }

        @Override
        public void onClose() {
            // A close reports failure to Unity only when onRewards has not already reported
            // success for this video.
            if (!rewarded) {
                AdSdk.getInstance().callFullCall(false);
            }
            // Reset on every close so the next video starts unrewarded. Example: onRewards sends
            // callback_quanping and sets the flag; onClose then sends nothing and clears it.
            rewarded = false;
            LogUtils.d(TAG + "onClose");
        }

        @Override
        public void onRewards() {
            rewarded = true;
            AdSdk.getInstance().callFullCall(true);
            LogUtils.d(TAG + "onRewards");
        }
    };

    /**
     * 有视频则展示，否则回传失败
     */
    public static void showVideo() {
        if (SDKAgent.hasRewardsVideo()) {
            SDKAgent.showRewardsVideo();
        } else {
            // Unity gets callbackfailed_quanping at once, without any listener call, and the toast
            // follows.
            AdSdk.getInstance().callFullCall(false);
            AppUtils.showToast("no video");
        }
    }

}
