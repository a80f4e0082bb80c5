/*
 * Keeps one reward-video ad ready to show and chains preloading of the others held in the shared
 * pool. prepare() rewinds the pool's pending cursor and takes a ready model as currentModel; if
 * none is ready it resets the load count and starts loading. loadAd() asks the pool for the next
 * model that is not ready and loads it with the current activity, attaching the shared callback.
 * That callback's load, load-failure and close events call loadAd() again, so loading walks
 * through the pool until the count passes two or the pool runs dry. showAd() displays currentModel
 * on the main thread, and every callback event is tracked.
 */
package com.zy.advert.polymers.polymer.ads;

import android.app.Activity;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.configs.TrackInfoBean;
import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.extra.ZyVideoInfoBean;
import com.zy.advert.basics.listener.OnZyAdCallBack;
import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.basics.models.AdRewardVideoModels;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.polymers.polymer.pool.AdPools;
import com.zy.advert.polymers.polymer.track.TrackAgent;

public class RewardVideoManager {
    private final static RewardVideoManager instance = new RewardVideoManager();

    public static RewardVideoManager getInstance() {
        return instance;
    }

    /**
     * Raised on each successful load and lowered on each show; prepare() sets it to 0 only when no
     * ready model exists.
     */
    private int readyCount;
    /**
     * The model showAd() displays; set by prepare() and cleared when an ad closes.
     */
    private AdRewardVideoModels currentModel;

    private RewardVideoManager() {
    }

    public boolean prepare() {
        // Rewinding the pending cursor lets the loadAd() below scan the pool from its first entry
        // again.
        AdPools.getInstance().resetRewardVideoIndex();
        currentModel = AdPools.getInstance().nextRewardVideo();
        if (currentModel != null) {
            return true;
        }
        readyCount = 0;
        loadAd();
        return false;
    }

    public void loadAd() {
        // stop preloading once more than two videos are ready
        if (readyCount > 2) {
            return;
        }

        // showNow() lowers the count with no floor, so repeated shows can push it below zero; it
        // is lifted back to 0 before loading.
        if (readyCount < 0) {
            readyCount = 0;
        }
        AdRewardVideoModels model = AdPools.getInstance().pendingRewardVideo();
        if (model == null) {
            return;
        }
        // The pending cursor is advanced once more so the model held for display is not loaded
        // again.
        if (model == currentModel) {
            model = AdPools.getInstance().pendingRewardVideo();
            if (model == null) {
                return;
            }
        }
        // A model already loading is left alone; loading resumes only when a later callback calls
        // loadAd().
        if (model.isValidLoading()) {
            return;
        }
        // With no activity nothing loads, yet the pool's pending cursor has already moved past
        // this model.
        Activity activity = BaseAgent.getCurrentActivity();
        if (activity != null) {
            // The shared callback is attached only when the model has none, so a listener set
            // elsewhere is kept.
            if (model.getAdListener() == null) {
                model.setAdListener(adCallBack);
            }
            model.loadAd(activity);
        }
    }

    // event codes: 1 loaded, 2 shown, 3 clicked, 4 completed, 5 closed
    private OnZyAdCallBack adCallBack = new OnZyAdCallBack() {
        @Override
        public void onAdStartLoad(TrackInfoBean mBean) {
            TrackAgent.getInstance().track(mBean);
        }

        @Override
        public void onAdLoad(TrackInfoBean mBean) {
            // Counting before the chained loadAd() makes the readyCount > 2 check stop preloading
            // after the third successful load.
            readyCount++;
            TrackAgent.getInstance().track(mBean);
            AdEventDispatcher.getInstance().notifyListener(getVideoAdListener(), 1);
            loadAd();
        }

        @Override
        public void onAdLoadFail(TrackInfoBean mBean) {
            TrackAgent.getInstance().track(mBean);
            loadAd();
        }

        @Override
        public void onAdShow(TrackInfoBean mBean) {
            TrackAgent.getInstance().track(mBean);
            AdEventDispatcher.getInstance().notifyListener(getVideoAdListener(), 2);
        }

        @Override
        public void onAdShowFail(TrackInfoBean mBean) {
            TrackAgent.getInstance().track(mBean);
        }

        @Override
        public void onAdClicked(TrackInfoBean mBean) {
            TrackAgent.getInstance().track(mBean);
            AdEventDispatcher.getInstance().notifyListener(getVideoAdListener(), 3);
        }

        @Override
        public void onAdClosed(TrackInfoBean mBean) {
            TrackAgent.getInstance().track(mBean);
            AdEventDispatcher.getInstance().notifyListener(getVideoAdListener(), 5);
            // With currentModel cleared, showAd() does nothing until prepare() picks another ready
            // model.
            currentModel = null;
            loadAd();
        }

        @Override
        public void onAdCompleted(TrackInfoBean mBean) {
            TrackAgent.getInstance().track(mBean);
            AdEventDispatcher.getInstance().notifyListener(getVideoAdListener(), 4);
        }

        @Override
        public void onAdError(TrackInfoBean mBean) {
            TrackAgent.getInstance().track(mBean);
        }
    };

    public void showAd() {
        if (BaseAgent.getCurrentActivity() == null) {
            return;
        }
        // A missing or not-ready currentModel drops the call without any event.
        if (currentModel != null && currentModel.isReady()) {
            if (AppUtils.isMainThread()) {
                showNow();
            } else {
                final Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        showNow();
                    }
                };
                // Off the main thread the show is posted to BaseAgent.HANDLER rather than run
                // inline.
                BaseAgent.HANDLER.post(task);
            }
        }
    }

    private void showNow() {
        readyCount--;
        currentModel.showAd();
    }

    /**
     * Returns null when no video info was configured; that null is passed on to the dispatcher as
     * is.
     */
    private ZyAdListener getVideoAdListener() {
        ZyVideoInfoBean mVideoInfoBean = ZyInitInfo.getInstance().getVideoInfo();
        if (mVideoInfoBean != null) {
            return mVideoInfoBean.getAdListener();
        }
        return null;
    }
}
