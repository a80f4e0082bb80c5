/*
 * Loads and shows a SigMob full-screen video ad, passing SDK events on to the base class's load,
 * show, click, close and failure callbacks. loadAd starts the SDK if needed, builds one request
 * and attaches the listener to the shared SDK ad object, and later loads reuse both. showAd asks
 * isReady, which checks with the SDK whether an ad for the sub key is loaded, and then plays it
 * with the same request. loadAd has to run before showAd can play anything, because both fields
 * start out null.
 */
package com.zy.advert.polymers.sigmob.ad;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;
import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.polymers.sigmob.ZySigMobAgent;

/**
 * 全屏视频插屏
 */
public class ZyIntersVideoSigMob extends ADInterstitialModels {

    private WindFullScreenVideoAd interVideoAd;

    private WindFullScreenAdRequest request;

    /**
     * Preload and play-end events are ignored, and only load success, play start, click, close and
     * the two errors are passed on.
     */
    private WindFullScreenVideoAdListener listener = new WindFullScreenVideoAdListener() {
        @Override
        public void onFullScreenVideoAdLoadSuccess(String s) {
            onAdLoad();
        }

        @Override
        public void onFullScreenVideoAdPreLoadSuccess(String s) {

        }

        @Override
        public void onFullScreenVideoAdPreLoadFail(String s) {

        }

        @Override
        public void onFullScreenVideoAdPlayStart(String s) {
            onAdShow();
        }

        @Override
        public void onFullScreenVideoAdPlayEnd(String s) {

        }

        @Override
        public void onFullScreenVideoAdClicked(String s) {
            onAdClicked();
        }

        @Override
        public void onFullScreenVideoAdClosed(String s) {
            onAdClosed();
        }

        @Override
        public void onFullScreenVideoAdLoadError(WindAdError windAdError, String s) {
            // When the SDK passes no error object, the failure is reported with code 0 and an
            // empty message.
            String msg = "";
            int code = 0;
            if (windAdError != null) {
                msg = windAdError.getMessage();
                code = windAdError.getErrorCode();
            }
            onAdLoadFail(code, msg);
        }

        @Override
        public void onFullScreenVideoAdPlayError(WindAdError windAdError, String s) {
            String msg = "";
            int code = 0;
            if (windAdError != null) {
                msg = windAdError.getMessage();
                code = windAdError.getErrorCode();
            }
            onAdShowFail(code, msg);
        }
    };

    @Override
    public boolean isReady() {
        // The inherited flag is overwritten on every call, so it reflects the SDK state at this
        // moment rather than the result of the last load.
        isReady = false;
        if (interVideoAd != null) {
            isReady = interVideoAd.isReady(getSubKey());
        }
        if (request == null) isReady = false;
        return isReady;
    }

    @Override
    public void loadAd(Activity activity) {
        super.loadAd(activity);
        Activity context = getValidActivity();
        if (context == null) return;
        if (!ZySigMobAgent.getInstance().isHasInit()) {
            ZySigMobAgent.getInstance().init(context, getAppKey());
        }
        if (request == null) {
            // The request is built once with the sub key in effect at the first load, and later
            // loads and shows reuse it.
            request = new WindFullScreenAdRequest(getSubKey(), AppUtils.getDeviceId(context), null);
        }

        if (interVideoAd == null) {
            // The SDK object is a shared instance, so the listener is attached only when this
            // object first obtains it.
            interVideoAd = WindFullScreenVideoAd.sharedInstance();
            interVideoAd.setWindFullScreenVideoAdListener(listener);
        }

        try {
            // Exceptions from the SDK load are printed and swallowed, so no onAdLoadFail callback
            // is sent for them.
            interVideoAd.loadAd(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showAd() {
        Activity context = getValidActivity();
        if (isReady() && context != null) {
            try {
                interVideoAd.show(context, request);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
