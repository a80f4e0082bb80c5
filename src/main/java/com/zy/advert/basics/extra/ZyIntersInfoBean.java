/*
 * Carries the host's interstitial choices as plain fields; nothing here validates or derives them,
 * ints default to 0, and page and adListener to null.
 */
package com.zy.advert.basics.extra;

import com.zy.advert.basics.listener.ZyAdListener;

/**
 * Interstitial settings from the host.
 */
public class ZyIntersInfoBean {

    private int imageW;
    private int imageH;
    private int level;
    private String page;
    private int orientation;
    /**
     * ZyAdListener's methods are all empty, so a host overrides only the callbacks it needs; null
     * when never set.
     */
    private ZyAdListener adListener;

    public int getImageW() {
        return imageW;
    }

    public void setImageW(int imageW) {
        this.imageW = imageW;
    }

    public int getImageH() {
        return imageH;
    }

    public void setImageH(int imageH) {
        this.imageH = imageH;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public ZyAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(ZyAdListener adListener) {
        this.adListener = adListener;
    }
}
