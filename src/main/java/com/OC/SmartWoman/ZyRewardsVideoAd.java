/*
 * Configures the rewarded video and reports each outcome to Unity through AdSdk.callVideoCall,
 * where false means earned. onRewards sets the static rewarded flag and sends callback_jili. The
 * next onClose sends callbackfailed_jili only if the flag is clear, then clears it. MyApplication
 * gives this class's config and listener to the SDK.
 */
package com.OC.SmartWoman;

import com.zy.advert.basics.extra.ZyVideoInfoBean;
import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.wrapper.SDKAgent;

/**
 * 激励视频广告
 */
public class ZyRewardsVideoAd {

    private static final String TAG = "zy_video_";

    // Set by onRewards, so the close of a completed video reports no failure.
    private static boolean rewarded;

    /**
     * Image size 1080 by 1920, level 0 and a reward amount of 1. The attached listener links the
     * SDK's video events to callVideoCall.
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
            // In callVideoCall true means failure; a close sends callbackfailed_jili only when
            // onRewards has not already sent callback_jili for this video.
            if (!rewarded) {
                AdSdk.getInstance().callVideoCall(true);
            }
            // Example: if the video is closed early, rewarded is false and callbackfailed_jili
            // goes out. If it is finished, onRewards already sent callback_jili and this close
            // sends nothing. Either way the flag ends false.
            rewarded = false;
            LogUtils.d(TAG + "onClose");
        }

        @Override
        public void onRewards() {
            // Set before sending, so the flag is already true when a close follows.
            rewarded = true;
            AdSdk.getInstance().callVideoCall(false);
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
            // Passing true reports failure, so Unity gets callbackfailed_jili immediately when no
            // video is loaded.
            AdSdk.getInstance().callVideoCall(true);
            AppUtils.showToast("no video");
        }
    }

}
