/*
 * Wraps a GDT unified banner view as a banner model. loadAd drops any previous view and builds a
 * new one that refreshes itself on the configured interval. The shared listener marks the model
 * ready on each receive, but reports onAdLoad only for the first receive of a load. showAd places
 * the view in the caller's container and reports the first show itself, so the matching exposure
 * callback is skipped; exposures after later refreshes are reported.
 */
package com.zy.advert.polymers.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zy.advert.basics.extra.ZyBannerInfoBean;
import com.zy.advert.basics.models.ADBannerModels;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.basics.utils.LogUtils;

public class ADBannerTwoVOfGdt extends ADBannerModels {
    private final String TAG = "zy_ADBannerTwoVOfGdt_";
    private UnifiedBannerView banner;
    /**
     * False until the first receive after loadAd; it separates the initial load from later
     * receives, which the track info records as auto refresh.
     */
    private boolean isAutoRefresh;
    /**
     * Set by showAd and cleared by the next exposure or receive, so the show reported by showAd is
     * not reported twice.
     */
    private boolean isShowFirst;

    @Override
    public boolean isReady() {
        // The flag alone is not enough, since onDestroy nulls the view without clearing it.
        if (isReady) {
            if (banner == null) {
                isReady = false;
            }
        }
        return isReady;
    }

    @Override
    public void loadAd(Activity activity) {
        super.loadAd(activity);
        if (activity == null) {
            return;
        }
        // Resetting here makes the first receive of this load report onAdLoad again.
        isAutoRefresh = false;
        // The old view would otherwise keep refreshing and calling the shared listener.
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        int refresh;
        ZyBannerInfoBean infoBean = getBannerConfigInfo();
        if (infoBean != null) {
            refresh = infoBean.getRefreshTime();
        } else {
            // Used when no banner config is available.
            refresh = 30;
        }
        LogUtils.d(TAG + "start load,refresh:" + refresh);
        banner = new UnifiedBannerView(activity, getAppKey(), getSubKey(), bannerADListener);
        banner.setRefresh(refresh);
        try {
            banner.loadAD();
        } catch (Exception e) {
            LogUtils.e(TAG + "load fail:" + e.getMessage());
        }
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        if (!isReady()) {
            onAdShowFail(-1, "unReady");
            return;
        }
        try {
            isShowFirst = true;
            if (viewGroup != null) {
                onAdShow();
                // Only a non-null container reports a show and consumes readiness, so a second
                // showAd fails with "unReady" until the next receive.
                isReady = false;
                // A view can have only one parent, so it is detached before being added again.
                AppUtils.removeParentView(banner);
                viewGroup.removeAllViews();
                viewGroup.addView(banner);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdShowFail(-3, "error:" + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // The page is gone: the view stops refreshing and calling the listener.
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
    }

    private UnifiedBannerADListener bannerADListener = new UnifiedBannerADListener() {
        @Override
        public void onNoAD(AdError adError) {
            String errorInfo = TAG;
            int errorCode = -1;
            if (adError != null) {
                errorInfo = adError.getErrorMsg();
                errorCode = adError.getErrorCode();
            }
            isReady = false;
            onAdLoadFail(errorCode, errorInfo);
        }

        @Override
        public void onADReceive() {
            isReady = true;
            isShowFirst = false;
            getTrackInfo().setBannerAutoRefresh(isAutoRefresh);
            if (!isAutoRefresh) {
                isAutoRefresh = true;
                onAdLoad();
            }
        }

        @Override
        public void onADExposure() {
            if (isShowFirst) {
                isShowFirst = false;
            } else {
                // Reached for exposures after a refresh, because onADReceive cleared isShowFirst.
                onAdShow();
            }
        }

        @Override
        public void onADClosed() {
            onAdClosed();
        }

        @Override
        public void onADClicked() {
            onAdClicked();
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADOpenOverlay() {

        }

        @Override
        public void onADCloseOverlay() {

        }
    };
}
