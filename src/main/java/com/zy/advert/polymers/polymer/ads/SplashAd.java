/*
 * Shows a full-screen splash ad over the current activity and tells the publisher listener when it
 * ends. load and hasModel choose a model from AdPools, show places it in a new container on the
 * main thread and starts a 3-second timeout, and the callback retries after load or show failures.
 * close calls onClose on the model's callback listener, unless the user clicked while the host is
 * in the background or a permission request is pending. When an application is available, close
 * then asks ConfigManager for a new config. isShowing, isClicked and isForeground are shared by
 * these paths and decide whether the timeout and close take effect.
 */
package com.zy.advert.polymers.polymer.ads;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.configs.TrackInfoBean;
import com.zy.advert.basics.configs.adconfigbean.ZyAdBean;
import com.zy.advert.basics.configs.adconfigbean.ZyConfigBean;
import com.zy.advert.basics.configs.adconfigbean.ZyConfigDataBean;
import com.zy.advert.basics.listener.OnZyAdCallBack;
import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.basics.models.ADSplashModels;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.pool.AdPools;
import com.zy.advert.polymers.polymer.config.ConfigManager;
import com.zy.advert.polymers.polymer.config.PermissionChecker;
import com.zy.advert.polymers.polymer.track.TrackAgent;

import java.util.ArrayList;

/**
 * 开屏广告
 */
public class SplashAd {

    private static final SplashAd instance = new SplashAd();
    /**
     * Failures since the last load; onLoadFailed retries as long as this is at most 2.
     */
    private int failCount;
    /**
     * Set on click. While it is set and the host is in the background, close does nothing.
     */
    private boolean isClicked;
    /**
     * Becomes true only on onAdShow; the timeout checks it and leaves a displayed splash alone.
     */
    private boolean isShowing;

    private boolean isForeground;

    private final String logTag = "zy_ZySplashAd_";

    /**
     * Model being offered or displayed; cleared on failures, on timeout and at the end of close.
     */
    private ADSplashModels splashModels;

    private SplashAd() {

    }

    public static SplashAd getInstance() {
        return instance;
    }

    public boolean load() {
        // Resets the click and failure state for a new splash before a model is looked up.
        isClicked = false;
        failCount = 0;
        AdPools.getInstance().resetSplashIndex();
        if (hasModel()) {
            return true;
        }
        Application application = BaseAgent.getApplication();
        // Without an application or a config no model is fetched; the result is then whether a
        // permission request is pending.
        if (application == null || ConfigManager.getInstance().getConfig(application) == null) {
            return PermissionChecker.getInstance().isPending();
        }
        splashModels = AdPools.getInstance().nextSplash();
        return splashModels != null;
    }

    /**
     * @return 是否已有model
     */
    public boolean hasModel() {
        // Keeps a model that was already chosen. Otherwise it asks the pool, so calling this
        // method also sets splashModels.
        if (splashModels != null) {
            return true;
        }
        splashModels = AdPools.getInstance().nextSplash();
        return splashModels != null;
    }

    public boolean isSplashShowing() {
        return isShowing;
    }

    public void show() {
        Activity activity = BaseAgent.getCurrentActivity();
        // A finishing activity cannot host the container, so the splash is skipped without calling
        // close.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (splashModels == null) {
            splashModels = AdPools.getInstance().nextSplash();
        }
        // With no model available, the splash ends at once through close.
        if (splashModels == null) {
            close("no splash Ad");
            return;
        }
        // While a permission request is pending nothing is shown, and the model is kept for a
        // later show.
        if (PermissionChecker.getInstance().isPending()) {//permission
            LogUtils.d(logTag + "showIng permission");
            return;
        }
        // Reset so the timeout started in showSplash judges only this attempt.
        isShowing = false;
        LogUtils.d(logTag + "start load splash!");
        if (splashModels != null) {
            showOnUiThread(activity);
        }
    }

    private void showOnUiThread(final Activity activity) {
        if (AppUtils.isMainThread()) {
            showSplash(activity);
        } else {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    showSplash(activity);
                }
            };
            BaseAgent.HANDLER.post(task);
        }
    }


    private void showSplash(Activity activity) {
        if (splashModels != null) {
            LogUtils.d(" zy_ZyTrackAgent show:" + splashModels.getPlatformName());
            // Any earlier timeout is cancelled before a new 3-second one is posted, so each
            // attempt gets its own window, including retries from onLoadFailed.
            BaseAgent.HANDLER.removeCallbacks(timeoutTask);
            BaseAgent.HANDLER.postDelayed(timeoutTask, 3 * 1000);
            // The listener is set on every show and replaces any earlier one on the model.
            splashModels.setAdListener(callback);
            splashModels.showAd(createContainer(activity));
        }
    }

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // If onAdShow arrived in time, the splash stays. Otherwise the container is cleared,
            // close runs and the model is dropped.
            if (isShowing) {
                return;
            }
            if (splashModels != null) {
                LogUtils.d(logTag + "check out time");
                splashModels.clearContainer();
                close("time out");
                splashModels = null;
            }
        }
    };

    private void onLoadFailed(TrackInfoBean bean, String failTag) {
        // Example: the first and second failures (failCount 1 and 2) call show again, which takes
        // a new model from the pool. The third failure closes with the fail tag, prefixed by the
        // platform name only when LogUtils.state() is true.
        failCount++;
        if (failCount <= 2) {
            LogUtils.d(logTag + "load next!");
            show();
        } else {
            String tag = "";
            if (LogUtils.state()) tag = bean.getAdPlatform();
            close(tag + ":" + failTag);
        }
    }

    private void close(String tag) {
        LogUtils.d(logTag + "close,tag:" + tag + " showIng:" + isShowing + " isClick:" + isClicked + " isForeground:" + isForeground);
        // After a click, close is ignored while the host is in the background.
        if (isClicked && !isForeground) {//已点击且不在前台时不关闭
            return;
        }

        if (PermissionChecker.getInstance().isPending()) {//权限申请中不关闭
            LogUtils.d(logTag + "showing permission");
            return;
        }
        // When no model is held, getListener may take one from the pool just to reach its callback
        // listener.
        ZyAdListener listener = getListener();
        if (listener != null) {
            LogUtils.d(logTag + "close,tag:" + tag);
            listener.onClose();
            //预请求 config
            Application application = BaseAgent.getApp();
            // After onClose, a config request is started and the method returns with splashModels
            // still set. splashModels is cleared only when there is no listener or no application.
            if (application != null) {
                ConfigManager.getInstance().requestConfig(application, null, "splashTag");
                return;
            }
        }else{
            LogUtils.d(logTag+"close fail,listener null");
        }
        splashModels = null;
    }

    private FrameLayout createContainer(Activity activity) {
        // Adds a full-size FrameLayout over the activity content on every show. If addContentView
        // fails, the error is printed and the unattached container is still returned.
        FrameLayout container = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        try {
            activity.addContentView(container, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return container;
    }

    /**
     * Installed on each shown model. The failure callbacks clear splashModels before onLoadFailed,
     * so the retry in show takes a new model from the pool.
     */
    private OnZyAdCallBack callback = new OnZyAdCallBack() {
        @Override
        public void onAdStartLoad(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
        }

        @Override
        public void onAdLoad(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
        }

        @Override
        public void onAdLoadFail(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
            splashModels = null;
            onLoadFailed(bean, "loadFail");
        }

        @Override
        public void onAdShow(TrackInfoBean bean) {
            isShowing = true;
            LogUtils.d(logTag+"show");
            // Cancels the timeout once the ad appears.
            BaseAgent.HANDLER.removeCallbacks(timeoutTask);
            TrackAgent.getInstance().track(bean);
        }

        @Override
        public void onAdShowFail(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
            splashModels = null;
            onLoadFailed(bean, "showFail");
        }

        @Override
        public void onAdClicked(TrackInfoBean bean) {
            isClicked = true;
            TrackAgent.getInstance().track(bean);
        }

        @Override
        public void onAdClosed(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
            // A close from the ad goes through the same checks as the timeout, so a click while in
            // the background still keeps the splash open.
            close("adClose:" + bean.getAdPlatform());
        }

        @Override
        public void onAdError(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
        }
    };


    private ZyAdListener getListener() {
        if (splashModels != null) {
            return splashModels.getCallBackListener();
        } else {
            // With no held model, the splash index is reset and a model is taken only to read its
            // callback listener; that model then stays in splashModels.
            AdPools.getInstance().resetSplashIndex();
            splashModels = AdPools.getInstance().nextSplash();
            if (splashModels != null) {
                return splashModels.getCallBackListener();
            }
        }
        return null;
    }

    /**
     * Returns the splash entries of a config, or null when the config or its data is missing.
     */
    public ArrayList<ZyAdBean> getSplashAds(ZyConfigBean configBean) {
        if (configBean == null) {
            return null;
        }
        ZyConfigDataBean dataBean = configBean.getData();
        if (dataBean == null) {
            LogUtils.d(logTag + "init splash config data null");
            return null;
        }
        return dataBean.getSplash();
    }

    /**
     * These lifecycle hooks only track foreground state, which close uses in its click check.
     */
    public void onHostCreate() {
        isForeground = true;
    }

    public void onHostResume() {
        isForeground = true;
    }

    public void onHostPause() {
        isForeground = false;
    }

}
