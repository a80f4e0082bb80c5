/*
 * Carries the host's reward video choices, including the reward name, amount and sound setting, as
 * plain fields with no checks. Reward video models read it through ZyInitInfo, as
 * AdRewardVideoModels.getConfigInfo does, so the values a model sees are the ones set here. Unset
 * strings are null, ints 0 and volumeOn false.
 */
package com.zy.advert.basics.extra;

import com.zy.advert.basics.listener.ZyAdListener;

/**
 * Reward video settings from the host.
 */
public class ZyVideoInfoBean {

    private int imageW;
    private int imageH;
    private int level;
    private String page;
    /**
     * userId and mediaExtra are passed through as given and are null unless set.
     */
    private String userId;
    private int orientation;
    private String mediaExtra;
    private String rewardsName; //奖励名称
    /**
     * 0 when never set; the setter accepts any int, negatives included.
     */
    private int rewardAmount; //奖励数量
    private boolean volumeOn; //是否有声播放
    /**
     * Null unless set; a host overrides only the ZyAdListener callbacks it needs, onRewards among
     * them.
     */
    private ZyAdListener adListener;

    public void setImageW(int imageW) {
        this.imageW = imageW;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public void setMediaExtra(String mediaExtra) {
        this.mediaExtra = mediaExtra;
    }

    public String getRewardsName() {
        return rewardsName;
    }

    public void setRewardsName(String rewardsName) {
        this.rewardsName = rewardsName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public boolean isVolumeOn() {
        return volumeOn;
    }

    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    public ZyAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(ZyAdListener adListener) {
        this.adListener = adListener;
    }
}
