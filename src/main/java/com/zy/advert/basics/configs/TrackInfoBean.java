/*
 * Plain mutable holder for one ad event: each field is written only by its setter and read only by
 * its getter, with no checks, copying or derived values, so whatever a caller last set is what
 * every later reader sees. Unset strings stay null, errorCode stays 0 and bannerAutoRefresh stays
 * false.
 */
package com.zy.advert.basics.configs;

/**
 * The record of one ad event. Filled by ADBaseModel, passed to every OnZyAdCallBack and reported
 * by the track agent.
 */
public class TrackInfoBean {

    private String adAppKey; //一级key
    private String adMedia; //广告媒介类型
    private String adPlacementId; //广告位id
    private String adType; //广告类型
    private String page;
    private String adPlatform; //平台
    /**
     * Kept as free text: the setter accepts any string, so nothing in this class limits it to the
     * EventType values.
     */
    private String adEventType; //事件类型, see EventType
    /**
     * Defaults to 0, so a record whose code was never set cannot be told apart from one that set
     * 0.
     */
    private int errorCode;
    private String errorMsg;
    /**
     * False unless the setter is called with true, so records for non-banner events read false.
     */
    private boolean bannerAutoRefresh; //banner是否为自动刷新

    public String getAdAppKey() {
        return adAppKey;
    }

    public void setAdAppKey(String adAppKey) {
        this.adAppKey = adAppKey;
    }

    public String getAdMedia() {
        return adMedia;
    }

    public void setAdMedia(String adMedia) {
        this.adMedia = adMedia;
    }

    public String getAdPlacementId() {
        return adPlacementId;
    }

    public void setAdPlacementId(String adPlacementId) {
        this.adPlacementId = adPlacementId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAdEventType() {
        return adEventType;
    }

    public void setAdEventType(String adEventType) {
        this.adEventType = adEventType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isBannerAutoRefresh() {
        return bannerAutoRefresh;
    }

    public void setBannerAutoRefresh(boolean bannerAutoRefresh) {
        this.bannerAutoRefresh = bannerAutoRefresh;
    }
}
