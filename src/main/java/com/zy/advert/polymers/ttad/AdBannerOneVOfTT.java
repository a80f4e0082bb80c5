package com.zy.advert.polymers.ttad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zy.advert.basics.extra.ZyBannerInfoBean;
import com.zy.advert.basics.models.ADBannerModels;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.basics.utils.LogUtils;

import java.util.List;

/**
 * Wraps one banner express ad for ADBannerModels. Each loadAd destroys the old ad and requests a
 * new one; the ad counts as loaded once its view has rendered.
 */
public class AdBannerOneVOfTT extends ADBannerModels {
    private final String TAG = "zy_AdBannerOneVOfTT_";
    private TTNativeExpressAd banner;
    private boolean isShowFirst;

    @Override
    public boolean isReady() {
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
        // Destroy the previous ad first, so it stops calling the shared listener.
        clearRes();
        // Fallback banner size (320x50) used when there is no banner config.
        int width = 320;
        int height = 50;
        ZyBannerInfoBean infoBean = getBannerConfigInfo();
        if (infoBean != null) {
            width = infoBean.getWidth();
            height = infoBean.getHeight();
        }
        LogUtils.d(TAG + "start load,size:" + width + "x" + height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getSubKey())
                .setExpressViewAcceptedSize(width, height)
                .build();
        try {
            TTAdManagerHolder.createAdNative(activity, getAppKey()).loadBannerExpressAd(adSlot, loadListener);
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
            // onAdShow is reported directly below, so the exposure that follows this show is
            // skipped to avoid counting it twice.
            isShowFirst = true;
            if (viewGroup != null) {
                View view = banner.getExpressAdView();
                onAdShow();
                isReady = false;
                AppUtils.removeParentView(view);
                viewGroup.removeAllViews();
                viewGroup.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdShowFail(-3, "error:" + e.getMessage());
        }
    }

    private void clearRes() {
        isReady = false;
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
    }

    private TTAdNative.NativeExpressAdListener loadListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            isReady = false;
            onAdLoadFail(code, message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if (ads == null || ads.isEmpty()) {
                isReady = false;
                onAdLoadFail(-1, "no ad");
                return;
            }
            // Rendering reports the load through onRenderSuccess or onRenderFail.
            banner = ads.get(0);
            banner.setExpressInteractionListener(interactionListener);
            banner.render();
        }
    };

    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            // Qualified: the listener's own onAdClicked(View, int) hides the model's here.
            AdBannerOneVOfTT.this.onAdClicked();
        }

        @Override
        public void onAdShow(View view, int type) {
            if (isShowFirst) {
                isShowFirst = false;
            } else {
                AdBannerOneVOfTT.this.onAdShow();
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            isReady = false;
            onAdLoadFail(code, msg);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            isReady = true;
            isShowFirst = false;
            onAdLoad();
        }
    };
}
