/*
 * Shared singleton that turns the numeric event codes used by the ad managers in this package into
 * calls on a publisher's ZyAdListener, so every manager reports load, show, click, reward and
 * close the same way.
 */
package com.zy.advert.polymers.polymer.ads;

import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.basics.utils.LogUtils;

/**
 * 广告事件分发类
 */
public class AdEventDispatcher {

    private static final AdEventDispatcher instance = new AdEventDispatcher();
    private final String logTag = "zy_ZyAdManager_";

    private AdEventDispatcher() {
    }

    public static AdEventDispatcher getInstance() {
        return instance;
    }

    // event: 1 加载成功, 2 展示, 3 点击, 4 奖励, 5 关闭
    void notifyListener(ZyAdListener listener, int event) {
        // A missing listener is only logged, and codes outside 1 to 5 fall through the switch
        // without any call.
        if (listener == null) {
            LogUtils.d(logTag + "listener null");
            return;
        }
        switch (event) {
            case 1:
                listener.onLoadSuccess();
                break;
            case 2:
                listener.onShow();
                break;
            case 3:
                listener.onClick();
                break;
            case 5:
                listener.onClose();
                break;
            case 4:
                listener.onRewards();
                break;
        }
    }
}
