/*
 * Adapts a Toutiao interstitial express ad to ADInterstitialModels. loadAd sizes the slot from the
 * app-wide interstitial info in ZyInitInfo, destroys any held ad, and requests a new one.
 * loadListener takes the first ad, attaches interactionListener and renders it. isReady turns true
 * only in onRenderSuccess, and turns false on errors, on showAd and on exposure. onAdDismiss
 * destroys the ad before reporting the close.
 */
package com.zy.advert.polymers.ttad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.extra.ZyIntersInfoBean;
import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.basics.utils.LogUtils;

import java.util.List;

/**
 * Wraps an interstitial express ad. The ad counts as loaded once rendered, is released after it is
 * dismissed, and a new one is requested on every load.
 */
public class AdIntersOneOfTT extends ADInterstitialModels {
    private final String TAG = "zy_AdIntersOneOfTT_";
    /**
     * Held from onNativeExpressAdLoad until the next loadAd or the dismiss; both destroy it
     * through clearRes.
     */
    private TTNativeExpressAd inters;

    @Override
    public boolean isReady() {
        // A true flag with no held ad, as after a dismiss, is reset to false here.
        if (isReady) {
            if (inters == null) {
                isReady = false;
            }
        }
        return isReady;
    }

    @Override
    public void loadAd(Activity activity) {
        super.loadAd(activity);
        // Uses getValidActivity instead of the argument; with no valid activity the load stops
        // without a report.
        Activity validActivity = getValidActivity();
        if (validActivity == null) {
            return;
        }
        // Fallback size used when there is no interstitial config.
        int width = 300;
        int height = 300;
        // For example, imageW 600 and imageH 900 give an accepted size of 600x900 instead of
        // 300x300.
        ZyIntersInfoBean infoBean = ZyInitInfo.getInstance().getIntersInfo();
        if (infoBean != null) {
            width = infoBean.getImageW();
            height = infoBean.getImageH();
        }
        try {
            // Destroy any previous ad first, so only one interstitial holds the listener.
            clearRes();
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(getSubKey())
                    .setExpressViewAcceptedSize(width, height)
                    .build();
            TTAdManagerHolder.createAdNative(validActivity, getAppKey()).loadInteractionExpressAd(adSlot, loadListener);
        } catch (Exception e) {
            LogUtils.d(TAG + "load fail:" + e.getMessage());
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
            // Cleared before showing, so a second showAd before a new load fails as un ready.
            isReady = false;
            LogUtils.d(TAG + "show toutiao interstitial");
            Activity activity = getValidActivity();
            // With no valid activity the ad is not shown, and isReady stays false.
            if (activity != null) {
                inters.showInteractionExpressAd(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdShowFail(-3, "error:" + e.getMessage());
        }
    }

    private void clearRes() {
        // Does nothing when no ad is held, and it leaves isReady as it is.
        if (inters != null) {
            inters.destroy();
            inters = null;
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
            inters = ads.get(0);
            inters.setExpressInteractionListener(interactionListener);
            inters.render();
        }
    };

    private TTNativeExpressAd.AdInteractionListener interactionListener = new TTNativeExpressAd.AdInteractionListener() {
        @Override
        public void onAdDismiss() {
            // The ad is destroyed and dropped before onAdClosed, so a load started from the close
            // callback begins with no ad held.
            clearRes();
            onAdClosed();
        }

        @Override
        public void onAdClicked(View view, int type) {
            // Qualified: the listener's own onAdClicked / onAdShow hide the model's here.
            AdIntersOneOfTT.this.onAdClicked();
        }

        @Override
        public void onAdShow(View view, int type) {
            // Cleared on exposure as well as in showAd, so isReady() answers false while the ad is
            // up.
            isReady = false;
            AdIntersOneOfTT.this.onAdShow();
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            isReady = false;
            onAdLoadFail(code, msg);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // The only place where isReady becomes true, so onAdLoad reaches the base class only
            // after rendering.
            isReady = true;
            onAdLoad();
        }
    };
}
