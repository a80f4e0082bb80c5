package com.zy.advert.basics.listener;

import com.zy.advert.basics.configs.TrackInfoBean;

/**
 * The SDK's internal callback from a model to its manager. onAdCompleted, onTick and
 * onAdShouldLaunch do nothing unless overridden.
 */
public abstract class OnZyAdCallBack {

    public abstract void onAdStartLoad(TrackInfoBean bean);

    public abstract void onAdLoad(TrackInfoBean bean);

    public abstract void onAdLoadFail(TrackInfoBean bean);

    public abstract void onAdShow(TrackInfoBean bean);

    public abstract void onAdShowFail(TrackInfoBean bean);

    public abstract void onAdClicked(TrackInfoBean bean);

    public abstract void onAdClosed(TrackInfoBean bean);

    public abstract void onAdError(TrackInfoBean bean);

    //播放完成
    public void onAdCompleted(TrackInfoBean bean) {
    }

    //启屏倒计时
    public void onTick(TrackInfoBean bean) {
    }

    //启屏跳转
    public void onAdShouldLaunch(TrackInfoBean bean) {
    }
}
