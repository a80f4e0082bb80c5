/*
 * Wraps a GDT reward video as a reward video model. loadAd builds a new RewardVideoAD with the
 * configured volume setting, true by default, and starts loading. The listener marks the model
 * ready when the ad loads, but reports onAdLoad only once the video is cached. showAd requires
 * readiness and a valid activity, then clears readiness before playing. Errors from the SDK are
 * always reported as load failures.
 */
package com.zy.advert.polymers.gdt;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zy.advert.basics.extra.ZyVideoInfoBean;
import com.zy.advert.basics.models.AdRewardVideoModels;
import com.zy.advert.basics.utils.LogUtils;

public class ADVideoTwoVOfGdt extends AdRewardVideoModels {
    private final String TAG = "zy_ADVideoTwoVOfGdt_";
    private RewardVideoAD videoAd;

    @Override
    public boolean isReady() {
        if (isReady) {
            // The flag can remain true while the ad is null, for example after a constructor
            // exception.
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
            LogUtils.d(TAG + "start load,context null");
            return;
        }
        // Cleared first so that a failing constructor leaves no stale ad for showAd to use.
        videoAd = null;
        try {
            boolean isVolumeOn = true;
            ZyVideoInfoBean infoBean = getConfigInfo();
            if (infoBean != null) {
                isVolumeOn = infoBean.isVolumeOn();
            }
            videoAd = new RewardVideoAD(validActivity, getAppKey(), getSubKey(), listener, isVolumeOn);
            videoAd.loadAD();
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
        // The activity is only checked here; showAD itself takes no activity.
        if (getValidActivity() == null) {
            onAdShowFail(-1, TAG + "show fail:activity null");
            return;
        }
        try {
            // Cleared before playing, so a repeated showAd fails with "un ready" even if showAD
            // throws.
            isReady = false;
            videoAd.showAD();
        } catch (Exception e) {
            e.printStackTrace();
            onAdShowFail(-3, "error:" + e.getMessage());
        }
    }

    private RewardVideoADListener listener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            // Only the flag is set here; the load is reported from onVideoCached.
            isReady = true;
        }

        @Override
        public void onVideoCached() {
            isReady = true;
            onAdLoad();
        }

        @Override
        public void onADShow() {
            onAdShow();
        }

        @Override
        public void onADExpose() {

        }

        @Override
        public void onReward() {

        }

        @Override
        public void onADClick() {
            onAdClicked();
        }

        @Override
        public void onVideoComplete() {
            onAdCompleted();
        }

        @Override
        public void onADClose() {
            isReady = false;
            onAdClosed();
        }

        @Override
        public void onError(AdError adError) {
            isReady = false;
            int code = 0;
            String error = "";
            if (adError != null) {
                code = adError.getErrorCode();
                error = adError.getErrorMsg();
            }
            // This runs whether the error came during loading or playback.
            onAdLoadFail(code, error);
        }
    };
}
