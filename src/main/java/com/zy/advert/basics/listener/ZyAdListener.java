package com.zy.advert.basics.listener;

/**
 * The host's ad listener. Every method does nothing unless overridden.
 */
public class ZyAdListener {

    //加载成功
    public void onLoadSuccess() {
    }

    //展示
    public void onShow() {
    }

    //点击
    public void onClick() {
    }

    //关闭
    public void onClose() {
    }

    //奖励
    public void onRewards() {
    }
}
