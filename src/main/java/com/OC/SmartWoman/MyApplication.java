/*
 * Initializes the ad SDK and DataEye tracking once per process, before any activity is created. It
 * builds a ZyInitInfoBean with keys, channel, server type, start time and the configs of banner,
 * splash, interstitial and rewarded video, each carrying its listener. It then hands the bean to
 * SDKAgent.initOnApplication and starts DataEye with the channel as text.
 */
package com.OC.SmartWoman;

import android.app.Application;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.zy.advert.basics.extra.ServerType;
import com.zy.advert.basics.extra.ZyInitInfoBean;
import com.zy.advert.polymers.polymer.wrapper.SDKAgent;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        ZyInitInfoBean bean = new ZyInitInfoBean();
        bean.setAppKey("YOUR_APP_KEY_2"); //Dsp提供方的appkey
        bean.setChannel(ZyConstant.CHANNEL); //渠道
        bean.setUmAppKey("YOUR_UM_APP_KEY"); //友盟appkey
        bean.setServerType(ServerType.DOMESTIC); //服务器类型
        bean.setOpenDebug(false);

        bean.setStartAppTime(System.currentTimeMillis()); //设置启动时间
        bean.setBannerInfo(ZyBannerAd.initBannerConfigInfo()); //设置Banner信息
        bean.setSplashInfoBean(ZySplashAd.initSplashConfigInfo()); //设置开屏信息
        bean.setIntersInfo(ZyInterstitialAd.initIntersConfigInfo()); //设置插屏信息
        bean.setVideoInfo(ZyRewardsVideoAd.initVideoConfigInfo()); //设置视频信息

        SDKAgent.initOnApplication(this, bean);

        // String.valueOf turns channel 50001 into "50001".
        DCTrackingAgent.initWithAppIdAndChannelId(this,"YOUR_DATAEYE_APP_ID",String.valueOf(ZyConstant.CHANNEL));
    }
}
