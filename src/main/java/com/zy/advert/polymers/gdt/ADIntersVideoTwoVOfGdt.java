package com.zy.advert.polymers.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.zy.advert.basics.extra.ZyIntersVideoInfoBean;
import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.basics.utils.LogUtils;

/**
 * Wraps a unified interstitial in full-screen video mode. The ad is released on close, on video
 * completion, on a video error or before the next load.
 */
public class ADIntersVideoTwoVOfGdt extends ADInterstitialModels {
    private final String TAG = "zy_ADIntersVideoTwoVOfGdt_";
    private UnifiedInterstitialAD intersVideo;
    // Set when onVideoComplete has reported the close, so the SDK's own onADClosed for the same
    // show is not reported again. Cleared when the next show opens.
    private boolean closeReported;

    @Override
    public boolean isReady() {
        if (isReady) {
            if (intersVideo == null) {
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
            LogUtils.d(TAG + "start load");
            // Close and destroy any previous ad first, as the interstitial adapter does.
            clearRes();
            intersVideo = new UnifiedInterstitialAD(validActivity, getAppKey(), getSubKey(), intersVideoListener);
            // Play policy 1 is the default when there is no config. A configured value is passed
            // to the SDK unchanged.
            int videoPlayPolicy = 1;
            ZyIntersVideoInfoBean infoBean = getIntersVideoConfigInfo();
            if (infoBean != null) {
                videoPlayPolicy = infoBean.getGdtPlayPolicy();
            }
            intersVideo.setVideoPlayPolicy(videoPlayPolicy);
            // A full-screen load must be shown with showFullScreenAD, not show.
            intersVideo.loadFullScreenAD();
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
            LogUtils.d(TAG + "start to show");
            Activity activity = getValidActivity();
            if (activity != null) {
                // Cleared before showing, so a second showAd fails with "un ready" until the next
                // onADReceive. Without an activity the ad stays ready and the failure is reported.
                isReady = false;
                intersVideo.showFullScreenAD(activity);
            } else {
                LogUtils.d(TAG + "show fail:context null");
                onAdShowFail(-1, "show fail:context null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdShowFail(-3, "error:" + e.getMessage());
        }
    }

    private void clearRes() {
        if (intersVideo != null) {
            intersVideo.close();
            intersVideo.destroy();
            intersVideo = null;
        }
    }

    private UnifiedInterstitialADListener intersVideoListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            isReady = true;
            onAdLoad();
            // The media listener is attached only once an ad has arrived. The null check covers an
            // ad already released by clearRes.
            if (intersVideo != null) {
                intersVideo.setMediaListener(mediaListener);
            }
        }

        @Override
        public void onVideoCached() {
            //do nothing
        }

        @Override
        public void onNoAD(AdError adError) {
            isReady = false;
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
            closeReported = false;
        }

        @Override
        public void onADExposure() {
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
            // Already reported by onVideoComplete. Returning also keeps an ad loaded since then.
            if (closeReported) {
                closeReported = false;
                return;
            }
            // Release before onAdClosed, so an ad loaded from inside onAdClosed is not destroyed
            // here.
            clearRes();
            onAdClosed();
        }
    };

    private UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {
        @Override
        public void onVideoInit() {
            LogUtils.d(TAG + "onVideoInit");
        }

        @Override
        public void onVideoLoading() {
            LogUtils.d(TAG + "onVideoLoading");
        }

        @Override
        public void onVideoReady(long l) {
            LogUtils.d(TAG + "onVideoReady");
        }

        @Override
        public void onVideoStart() {
            LogUtils.d(TAG + "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            LogUtils.d(TAG + "onVideoPause");
        }

        @Override
        public void onVideoComplete() {
            LogUtils.d(TAG + "onVideoComplete");
            // A finished video counts as closed right away. The ad is released and onAdClosed is
            // reported without waiting for onADClosed, which is then not reported again.
            clearRes();
            closeReported = true;
            onAdClosed();
        }

        @Override
        public void onVideoError(AdError adError) {
            LogUtils.d(TAG + "onVideoError");
            // A video error only releases the ad. isReady() then returns false because intersVideo
            // is null, whatever the flag holds.
            clearRes();
        }

        @Override
        public void onVideoPageOpen() {
            LogUtils.d(TAG + "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose() {
            LogUtils.d(TAG + "onVideoPageClose");
        }
    };
}
