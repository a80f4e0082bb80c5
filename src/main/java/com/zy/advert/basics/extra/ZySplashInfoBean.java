/*
 * Carries the host's splash choices as plain fields with no checks; unset ints are 0 and the
 * listener is null.
 */
package com.zy.advert.basics.extra;

import com.zy.advert.basics.listener.ZyAdListener;

/**
 * Splash settings from the host.
 */
public class ZySplashInfoBean {

    private int timeOut; //超时, 单位毫秒
    /**
     * Width and height are stored exactly as given, with no check that they are positive.
     */
    private int imageWidth;
    private int imageHeight;
    private int orientation;
    /**
     * Named listener and read with getListener, whereas the other info beans call the same kind of
     * field adListener.
     */
    private ZyAdListener listener;

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public ZyAdListener getListener() {
        return listener;
    }

    public void setListener(ZyAdListener listener) {
        this.listener = listener;
    }
}
