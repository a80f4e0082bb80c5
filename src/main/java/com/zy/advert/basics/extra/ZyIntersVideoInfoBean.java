package com.zy.advert.basics.extra;

import com.zy.advert.basics.listener.ZyAdListener;

/**
 * Interstitial video settings from the host.
 */
public class ZyIntersVideoInfoBean {

    private int gdtPlayPolicy; //GDT视频播放策略, passed to the SDK unchanged
    private ZyAdListener adListener;

    public int getGdtPlayPolicy() {
        return gdtPlayPolicy;
    }

    public void setGdtPlayPolicy(int gdtPlayPolicy) {
        this.gdtPlayPolicy = gdtPlayPolicy;
    }

    public ZyAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(ZyAdListener adListener) {
        this.adListener = adListener;
    }
}
