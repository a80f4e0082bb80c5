/*
 * Configures the interstitial ad and shows it on demand. Its listener only logs, so no result
 * reaches Unity. A show request with nothing loaded just displays a "no interstitial" toast.
 */
package com.OC.SmartWoman;

import com.zy.advert.basics.extra.ZyIntersInfoBean;
import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.wrapper.SDKAgent;

public class ZyInterstitialAd {

    private static String TAG = "zy_inters_";

    public static ZyIntersInfoBean initIntersConfigInfo() {
        ZyIntersInfoBean bean = new ZyIntersInfoBean(); //插屏配置
        // Image size 600 by 600, level 0 and an empty page, with the logging listener attached.
        bean.setImageW(600);
        bean.setImageH(600);
        bean.setLevel(0);
        bean.setPage("");
        bean.setOrientation(1);
        bean.setAdListener(adListener);
        return bean;
    }

    /**
     * 监听广告的事件
     */
    private static ZyAdListener adListener = new ZyAdListener() {

        @Override
        public void onLoadSuccess() {
            LogUtils.d(TAG + "onLoadSuccess");
        }

        @Override
        public void onShow() {
            LogUtils.d(TAG + "onShow");
        }

        @Override
        public void onClick() {
            LogUtils.d(TAG + "onClick");
        }

        @Override
        public void onClose() {
            LogUtils.d(TAG + "onClose");
        }
    };

    public static void showInterstitial() {
        // When hasInters is false, nothing is shown and no load is started here.
        if (SDKAgent.hasInters()) {
            SDKAgent.showInters();
        } else {
            AppUtils.showToast("no interstitial");
        }
    }

}
