/*
 * Shows a SigMob splash ad inside a container supplied by the caller, mapping SDK splash events to
 * the base class's show, show-fail, click and close callbacks. Nothing is preloaded: isReady
 * always reports true and loadAd runs only the base logic, so the request is made in showAd.
 * showAd caches the container, starts the SDK if needed, and builds a new request and splash
 * object on each call.
 */
package com.zy.advert.polymers.sigmob.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.zy.advert.basics.models.ADSplashModels;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.polymers.sigmob.ZySigMobAgent;

public class ZySplashSigMob extends ADSplashModels {
    private final String TAG = "zy_ZySplashSigMob_";

    private WindSplashADListener listener = new WindSplashADListener() {
        @Override
        public void onSplashAdSuccessPresentScreen() {
            onAdShow();
        }

        @Override
        public void onSplashAdFailToPresent(WindAdError windAdError, String s) {
            String msg = "";
            int code = 0;
            if (windAdError != null) {
                msg = windAdError.getMessage();
                code = windAdError.getErrorCode();
            }
            onAdShowFail(code, msg);
        }

        @Override
        public void onSplashAdClicked() {
            onAdClicked();
        }

        @Override
        public void onSplashClosed() {
            onAdClosed();
        }
    };

    @Override
    public boolean isReady() {
        // Always true because the ad is fetched when it is shown, not ahead of time.
        return true;
    }

    @Override
    public void loadAd(Activity activity) {
        super.loadAd(activity);
    }

    @Override
    public void showAd(ViewGroup container) {
        cacheContainer(container);
        Activity context = getValidActivity();
        ViewGroup splashContainer = getContainer();
        // Without an activity or a container the call returns silently, and no show-fail callback
        // fires.
        if (context == null || splashContainer == null) return;
        if (!ZySigMobAgent.getInstance().isHasInit()) {
            ZySigMobAgent.getInstance().init(context, getAppKey());
        }
        WindSplashAdRequest request = new WindSplashAdRequest(getSubKey(), AppUtils.getDeviceId(context), null);
        request.setFetchDelay(5);
        try {
            // The splash object is not kept, so its events reach the base class only through the
            // listener, and an exception here is printed without any failure callback.
            new WindSplashAD(context, splashContainer, request, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
