/*
 * Gathers the host's start-up choices in one mutable object: the key, channel, server choice,
 * debug flag and start time, plus one settings bean per ad format. Setters store what they are
 * given and getters return it; the format beans are held by reference, so changes the host makes
 * to them after setting are visible through the getters. A field never set keeps its Java default:
 * null for objects, false and 0 for primitives.
 */
package com.zy.advert.basics.extra;

/**
 * The init settings the host fills before SDKAgent.initOnApplication; ZyInitInfo reads them.
 */
public class ZyInitInfoBean {

    private String appKey; //融合SDK appkey
    private Integer channel; //渠道
    private String umAppKey; //友盟appkey
    /**
     * Null when never set; otherwise DOMESTIC or TEST.
     */
    private ServerType serverType; //服务器类型
    private boolean openDebug; //调试日志
    private long startAppTime; //启动时间
    private ZyBannerInfoBean bannerInfo;
    private ZySplashInfoBean splashInfoBean;
    private ZyIntersInfoBean intersInfo;
    private ZyVideoInfoBean videoInfo;
    /**
     * Each format bean is independent; a format whose bean was never set reads back as null.
     */
    private ZyIntersVideoInfoBean intersVideoInfo;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * An object, so an unset channel is null (ZyInitInfo turns it into text).
     */
    public Integer getChannel() {
        return channel;
    }

    /**
     * Takes a primitive int that is boxed on assignment, so once this is called getChannel no
     * longer returns null, and there is no way to make the channel unset again.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public void setUmAppKey(String umAppKey) {
        this.umAppKey = umAppKey;
    }

    public ServerType getServerType() {
        return serverType;
    }

    public void setServerType(ServerType serverType) {
        this.serverType = serverType;
    }

    public boolean isOpenDebug() {
        return openDebug;
    }

    public void setOpenDebug(boolean openDebug) {
        this.openDebug = openDebug;
    }

    public long getStartAppTime() {
        return startAppTime;
    }

    public void setStartAppTime(long startAppTime) {
        this.startAppTime = startAppTime;
    }

    public ZyBannerInfoBean getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(ZyBannerInfoBean bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public ZySplashInfoBean getSplashInfoBean() {
        return splashInfoBean;
    }

    public void setSplashInfoBean(ZySplashInfoBean splashInfoBean) {
        this.splashInfoBean = splashInfoBean;
    }

    public ZyIntersInfoBean getIntersInfo() {
        return intersInfo;
    }

    public void setIntersInfo(ZyIntersInfoBean intersInfo) {
        this.intersInfo = intersInfo;
    }

    public ZyVideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(ZyVideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public ZyIntersVideoInfoBean getIntersVideoInfo() {
        return intersVideoInfo;
    }

    public void setIntersVideoInfo(ZyIntersVideoInfoBean intersVideoInfo) {
        this.intersVideoInfo = intersVideoInfo;
    }
}
