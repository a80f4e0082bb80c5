package com.zy.advert.polymers.polymer.channel;

import com.zy.advert.basics.utils.LogUtils;

/**
 * A network is enabled when its SDK is in the app, i.e. one of its classes can be loaded.
 */
public class ChannelChecker {

    private ChannelChecker(){ }

    /**
     * Unknown tags are not enabled.
     */
    public static boolean isEnabled(String tag){
        String className;
        if ("gdt".equals(tag)){
            className = "com.qq.e.ads.splash.SplashAD";
        }else if ("sigmob".equals(tag)){
            className = "com.sigmob.windad.WindAds";
        }else if ("toutiao".equals(tag)){
            className = "com.bytedance.sdk.openadsdk.TTAdSdk";
        }else {
            return false;
        }
        try {
            Class.forName(className, false, ChannelChecker.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            LogUtils.d("zy_ZyChannel_"+tag+" sdk not found");
            return false;
        }
    }
}
