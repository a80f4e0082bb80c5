/*
 * Loads and shows a SigMob rewarded video ad, passing SDK events on to the base reward-video
 * callbacks. loadAd starts the SDK when needed, attaches the listener to the shared SDK ad object
 * once, builds one request and asks the SDK to load. showAd plays only when an activity exists and
 * isReady confirms a loaded ad for the sub key. A load error reporting that the SDK was not
 * started clears the agent's flag and starts the SDK again before the failure is reported.
 */
package com.zy.advert.polymers.sigmob.ad;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.zy.advert.basics.models.AdRewardVideoModels;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.sigmob.ZySigMobAgent;

/**
 * 激励视频
 */
public class ZyVideoSigMob extends AdRewardVideoModels {

    private final String TAG = "zy_ZyVideoSigMob_";

    private WindRewardedVideoAd videoAd;

    private WindRewardAdRequest request;

    private WindRewardedVideoAdListener listener = new WindRewardedVideoAdListener() {
        @Override
        public void onVideoAdLoadSuccess(String s) {
            onAdLoad();
        }

        @Override
        public void onVideoAdPreLoadSuccess(String s) {

        }

        @Override
        public void onVideoAdPreLoadFail(String s) {

        }

        @Override
        public void onVideoAdPlayStart(String s) {
            onAdShow();
        }

        @Override
        public void onVideoAdPlayEnd(String s) {

        }

        @Override
        public void onVideoAdClicked(String s) {
            onAdClicked();
        }

        @Override
        public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
            // The reward is granted only when the SDK marks the video complete. Closing early, or
            // closing with no info object, still fires onAdClosed but not onAdCompleted.
            if (windRewardInfo != null && windRewardInfo.isComplete()) {
                onAdCompleted();
            }
            onAdClosed();
        }

        @Override
        public void onVideoAdLoadError(WindAdError windAdError, String s) {
            String msg = "";
            int code = 0;
            if (windAdError != null) {
                msg = windAdError.getMessage();
                code = windAdError.getErrorCode();
            }

            if (WindAdError.ERROR_SIGMOB_NOT_INIT.getErrorCode() == code) {
                // Clearing the flag first is required because init returns at once while the flag
                // is set. The restart helps only later loads, since this failure is still reported
                // below.
                ZySigMobAgent.getInstance().setHasInit(false);
                // getValidActivity may return null here, and in that case init leaves the flag
                // false.
                ZySigMobAgent.getInstance().init(getValidActivity(), getAppKey());
            }

            // The "load fail:" prefix separates these messages from show failures, which use "show
            // fail:".
            onAdLoadFail(code, "load fail:" + msg);
        }

        @Override
        public void onVideoAdPlayError(WindAdError windAdError, String s) {
            String msg = "";
            int code = 0;
            if (windAdError != null) {
                msg = windAdError.getMessage();
                code = windAdError.getErrorCode();
            }
            onAdShowFail(code, "show fail:" + msg);
        }
    };

    @Override
    public boolean isReady() {
        // The value is recomputed from the SDK on every call, so a flag left over from an earlier
        // load is never returned.
        isReady = false;
        if (videoAd != null) {
            isReady = videoAd.isReady(getSubKey());
        }
        if (request == null) isReady = false;
        return isReady;
    }

    @Override
    public void loadAd(Activity activity) {
        super.loadAd(activity);
        Activity context = getValidActivity();
        if (context == null) return;
        // If the SDK is not started, it is started here and loading continues; a start that
        // failed makes the load report ERROR_SIGMOB_NOT_INIT.
        if (!ZySigMobAgent.getInstance().isHasInit()) {
            ZySigMobAgent.getInstance().init(context, getAppKey());
        }
        if (videoAd == null) {
            videoAd = WindRewardedVideoAd.sharedInstance();
            videoAd.setWindRewardedVideoAdListener(listener);
        }
        if (request == null) {
            // The request is built once, keyed by the sub key at the first load, and reused for
            // every later load and show.
            request = new WindRewardAdRequest(getSubKey(), AppUtils.getDeviceId(context), null);
        }

        try {
            // Exceptions thrown by the SDK here are printed and swallowed without an onAdLoadFail
            // callback.
            videoAd.loadAd(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showAd() {
        Activity context = getValidActivity();
        if (context == null) {
            LogUtils.d(TAG + "context null");
        }
        if (context != null && isReady()) {
            try {
                videoAd.show(context, request);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            // This logs the isReady field, which the isReady() call above refreshes only when the
            // context is non-null. With a null context it shows whatever value was left from an
            // earlier call.
            LogUtils.d(TAG + "context null||ready:" + isReady);
        }
    }
}
