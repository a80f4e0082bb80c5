/*
 * Configures the banner ad and shows it on request even before one has loaded. showBanner shows a
 * ready banner at once, or sets the static showScene flag. When the flag is set, the listener's
 * onLoadSuccess clears it and shows the banner. MyApplication hands the config bean, with this
 * listener, to SDKAgent.
 */
package com.OC.SmartWoman;

import android.view.Gravity;

import com.zy.advert.basics.configs.ZyBannerSize;
import com.zy.advert.basics.extra.ZyBannerInfoBean;
import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.wrapper.SDKAgent;

public class ZyBannerAd {

    private static final String TAG = "zy_banner_";

    /**
     * Pending-show flag. It is true only between a showBanner call that found no ready banner and
     * the next successful load.
     */
    private static boolean showScene;

    public static ZyBannerInfoBean initBannerConfigInfo() {
        ZyBannerInfoBean bean = new ZyBannerInfoBean(); //Banner配置
        bean.setPage("");
        // Refreshes every 30 seconds at bottom gravity: 640 by 100 size, request width 600 and a
        // 320 by 50 banner size.
        bean.setRefreshTime(30); //单位秒
        bean.setGravity(Gravity.BOTTOM);
        bean.setWidth(640);
        bean.setHeight(100);
        bean.setRequestHeight(0);
        bean.setRequestWidth(600);
        bean.setBannerSize(ZyBannerSize.BANNER_320_50);
        // adListener is set during static initialization, which completes before this method runs,
        // so it is not null here.
        bean.setAdListener(adListener); //监听广告
        return bean;
    }

    /**
     * 监听广告的事件
     */
    private static ZyAdListener adListener = new ZyAdListener() {

        @Override
        public void onLoadSuccess() {
            LogUtils.d(TAG + "onLoadSuccess:" + isShowScene());
            if (isShowScene()) {
                // Cleared before showing, so one pending request produces one show; later loads
                // with no request only log.
                setShowScene(false);
                SDKAgent.showBanner();
            }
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

    /**
     * 关闭Banner
     */
    public static void hiddenBanner() {
        SDKAgent.hiddenBanner();
    }

    /**
     * 显示banner只支持有banner的情况
     */
    public static void showBanner() {
        // Shows a banner that is already loaded; otherwise the request stays pending, and the next
        // successful load shows it.
        if (SDKAgent.hasBanner()) {
            setShowScene(false);
            SDKAgent.showBanner();
        } else {
            LogUtils.d(TAG + "no ready banner");
            setShowScene(true);
        }
    }

    private static boolean isShowScene() {
        return showScene;
    }

    /**
     * Public, so code outside this class can set or cancel a pending show.
     */
    public static void setShowScene(boolean showScene) {
        ZyBannerAd.showScene = showScene;
    }
}
