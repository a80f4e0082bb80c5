/*
 * Holds the host's banner choices as plain fields with no checks; values stay exactly as set,
 * unset ints are 0, and page, bannerSize and adListener are null.
 */
package com.zy.advert.basics.extra;

import com.zy.advert.basics.configs.ZyBannerSize;
import com.zy.advert.basics.listener.ZyAdListener;

/**
 * Banner settings from the host.
 */
public class ZyBannerInfoBean {

    private String page;
    private int refreshTime; //刷新间隔, 单位秒
    /**
     * 0 when never set, which as a Gravity value is Gravity.NO_GRAVITY.
     */
    private int gravity; //android.view.Gravity
    /**
     * Width, height and gravity go unchanged into the FrameLayout.LayoutParams that
     * BannerContainerFactory.create builds, so width and height take pixel sizes or the
     * LayoutParams constants MATCH_PARENT (-1) and WRAP_CONTENT (-2); left at 0 they give a
     * zero-sized container.
     */
    private int width;
    private int height;
    private int requestHeight;
    private int requestWidth;
    private ZyBannerSize bannerSize;
    private ZyAdListener adListener;

    public void setPage(String page) {
        this.page = page;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRequestHeight(int requestHeight) {
        this.requestHeight = requestHeight;
    }

    public void setRequestWidth(int requestWidth) {
        this.requestWidth = requestWidth;
    }

    public void setBannerSize(ZyBannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public ZyAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(ZyAdListener adListener) {
        this.adListener = adListener;
    }
}
