/*
 * Same flow as InterstitialAd, but for interstitial video models and the ZyIntersVideoInfo
 * listener. prepare takes a ready model or starts loading, loadAd chains loads from the pool up to
 * a cap, and show plays the held model on the main thread. Callback events are tracked through
 * TrackAgent and passed to the publisher listener, and each load result or close starts the next
 * loadAd. Nothing is logged here, so a chain that stops leaves no trace in the log.
 */
package com.zy.advert.polymers.polymer.ads;

import android.app.Activity;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.configs.TrackInfoBean;
import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.extra.ZyIntersVideoInfoBean;
import com.zy.advert.basics.listener.OnZyAdCallBack;
import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.polymers.polymer.pool.AdPools;
import com.zy.advert.polymers.polymer.track.TrackAgent;

/**
 * 插屏视频
 */
public class InterstitialVideoAd {

    private static final InterstitialVideoAd instance = new InterstitialVideoAd();

    /**
     * Model held for display; set by prepare and cleared when the video closes.
     */
    private ADInterstitialModels models;
    /**
     * Counts models loaded but not yet shown. The load chain stops once the count is above 2, and
     * a negative value is reset to 0 on the next loadAd.
     */
    private int loadCount;

    private InterstitialVideoAd() {

    }

    public static InterstitialVideoAd getInstance() {
        return instance;
    }

    /**
     * Returns true if the pool already has a model to show. Otherwise it resets the count, starts
     * loading and returns false.
     */
    public boolean prepare() {
        AdPools.getInstance().resetInterstitialVideoIndex();
        models = AdPools.getInstance().nextInterstitialVideo();
        if (models != null) {
            return true;
        }
        loadCount = 0;
        loadAd();
        return false;
    }

    public void loadAd() {
        // Example: three onAdLoad calls with no show bring the count to 3, and the next loadAd
        // returns here. One show brings it back to 2, so the next chained call can load again.
        if (loadCount > 2) {
            return;
        }
        if (loadCount < 0) {
            loadCount = 0;
        }
        ADInterstitialModels current = AdPools.getInstance().pendingInterstitialVideo();
        if (current == null) {
            return;
        }
        // Avoids reloading the displayed model by asking the pool once more.
        if (current == models) {
            current = AdPools.getInstance().pendingInterstitialVideo();
            if (current == null) {
                return;
            }
        }
        if (current.isValidLoading()) {
            return;
        }
        // With no activity the load is skipped without a message, and the chain waits until
        // prepare or a callback calls loadAd again.
        Activity activity = BaseAgent.getCurrentActivity();
        if (activity != null) {
            if (current.getAdListener() == null) {
                current.setAdListener(callback);
            }
            current.loadAd(activity);
        }
    }

    public void show() {
        Activity activity = BaseAgent.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Nothing plays until prepare has set models and the model reports ready; show does not
        // consult the pool.
        if (models != null && models.isReady()) {
            if (AppUtils.isMainThread()) {
                showLoaded();
            } else {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        showLoaded();
                    }
                };
                BaseAgent.HANDLER.post(task);
            }
        }
    }

    private void showLoaded() {
        // Frees one slot under the cap before the video plays.
        loadCount--;
        models.showAd();
    }

    private ZyAdListener getAdListener() {
        ZyIntersVideoInfoBean intersVideoInfoBean = ZyInitInfo.getInstance().getIntersVideoInfo();
        if (intersVideoInfoBean != null) {
            return intersVideoInfoBean.getAdListener();
        }
        return null;
    }

    private OnZyAdCallBack callback = new OnZyAdCallBack() {
        @Override
        public void onAdStartLoad(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
        }

        @Override
        public void onAdLoad(TrackInfoBean bean) {
            // Counted before chaining so the next loadAd includes this load.
            loadCount++;
            TrackAgent.getInstance().track(bean);
            AdEventDispatcher.getInstance().notifyListener(getAdListener(), 1);
            loadAd();
        }

        @Override
        public void onAdLoadFail(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
            loadAd();
        }

        @Override
        public void onAdShow(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
            AdEventDispatcher.getInstance().notifyListener(getAdListener(), 2);
        }

        @Override
        public void onAdShowFail(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
        }

        @Override
        public void onAdClicked(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
            AdEventDispatcher.getInstance().notifyListener(getAdListener(), 3);
        }

        @Override
        public void onAdClosed(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
            AdEventDispatcher.getInstance().notifyListener(getAdListener(), 5);
            // Cleared so show cannot replay a closed video; the loadAd that follows starts loading
            // another model for the next prepare.
            models = null;
            loadAd();
        }

        @Override
        public void onAdError(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
        }
    };

}
