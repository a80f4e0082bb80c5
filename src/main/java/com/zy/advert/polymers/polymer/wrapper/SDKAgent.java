/*
 * Static facade that forwards the host app's calls to singletons in the ad, config and analytics
 * layers. Init has two steps. initOnApplication caches the Application and the init bean; it reads
 * the channel back from ZyInitInfo, and preLoadAd later uses BaseAgent.getApp().
 * initOnStartActivity then starts the ad id, permission and config steps from the launcher
 * activity. Host lifecycle calls are relayed to the splash and banner singletons, and each
 * has/show pair delegates to one ad singleton. The class holds no state of its own.
 */
package com.zy.advert.polymers.polymer.wrapper;

import android.app.Activity;
import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.extra.ZyInitInfoBean;
import com.zy.advert.basics.utils.Constant;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.ads.BannerAd;
import com.zy.advert.polymers.polymer.ads.InterstitialAd;
import com.zy.advert.polymers.polymer.ads.InterstitialVideoAd;
import com.zy.advert.polymers.polymer.ads.RewardVideoManager;
import com.zy.advert.polymers.polymer.ads.SplashAd;
import com.zy.advert.polymers.polymer.callback.InitCallBack;
import com.zy.advert.polymers.polymer.config.BannerConfigManager;
import com.zy.advert.polymers.polymer.config.ConfigManager;
import com.zy.advert.polymers.polymer.config.GoogleAdIdManager;
import com.zy.advert.polymers.polymer.config.PermissionChecker;

/**
 * The app's only entry to the ad SDK: init, host lifecycle, ad calls and event tracking.
 */
public class SDKAgent {

    private static final String logPrefix = "zy_SDKAgent_";

    private SDKAgent(){ }

    /**
     * From Application.onCreate: caches the app and its init info, and starts Umeng.
     */
    public static void initOnApplication(Application application, ZyInitInfoBean bean){
        BaseAgent.cacheApplication(application);
        // Cached before the Umeng call below, because that call reads the channel from ZyInitInfo
        // and not from the bean.
        ZyInitInfo.getInstance().cacheInitInfo(bean);
        LogUtils.setDebug(bean.isOpenDebug());
        Constant.startSplashTime = bean.getStartAppTime();
        UMConfigure.init(application, bean.getUmAppKey(), ZyInitInfo.getInstance().getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        LogUtils.d(logPrefix+"init on application");
    }

    /**
     * From the launcher activity: starts the ad id fetch and the permission step, then requests
     * the config; the callback gets the init result.
     */
    public static void initOnStartActivity(Activity activity, InitCallBack callback){
        LogUtils.d(logPrefix+"init on start activity");
        // The ad id fetch gets the application context, not the activity.
        GoogleAdIdManager.getInstance().startInit(activity.getApplicationContext());
        // The permission step and the config request get the same callback, and requestConfig is
        // called as soon as request returns.
        PermissionChecker.getInstance().request(activity, callback);
        ConfigManager.getInstance().requestConfig(activity, callback, "configTag");
    }

    public static void onCreate(Activity activity){
        // BaseAgent is given the activity first, and only then are the splash and banner
        // singletons notified.
        BaseAgent.onCreate(activity);
        SplashAd.getInstance().onHostCreate();
        BannerAd.getInstance().onHostCreate();
    }

    public static void onResume(Activity activity, String page){
        BaseAgent.onResume(activity);
        SplashAd.getInstance().onHostResume();
        BannerAd.getInstance().onHostResume();
        LogUtils.d(logPrefix+"onResume:"+page);
    }

    /**
     * Unlike onResume, nothing is passed to BaseAgent here; only the splash and banner are told.
     */
    public static void onPause(Activity activity, String page){
        SplashAd.getInstance().onHostPause();
        BannerAd.getInstance().onHostPause();
        LogUtils.d(logPrefix+"onPause:"+page);
    }

    /**
     * Only logs; no ad singleton is released here.
     */
    public static void onDestroy(){
        LogUtils.d(logPrefix+"onDestroy");
    }

    /**
     * The host activity must forward its permission results here so that PermissionChecker can
     * finish the step started in initOnStartActivity.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        PermissionChecker.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Starts the interstitial, reward video and interstitial video load chains and the banner
     * config request.
     */
    public static void preLoadAd(){
        LogUtils.d(logPrefix+"preLoadAd");
        InterstitialAd.getInstance().prepare();
        RewardVideoManager.getInstance().prepare();
        InterstitialVideoAd.getInstance().prepare();
        // Uses the Application cached by initOnApplication, so that call must run first.
        BannerConfigManager.getInstance().requestConfig(BaseAgent.getApp());
    }

    /**
     * The has* methods are not plain reads: each calls load() or prepare() on its singleton and
     * returns that result.
     */
    public static boolean hasSplash(){
        return SplashAd.getInstance().load();
    }

    public static void showSplash(){
        SplashAd.getInstance().show();
    }

    public static boolean hasBanner(){
        return BannerAd.getInstance().prepare();
    }

    public static void showBanner(){
        BannerAd.getInstance().show();
    }

    public static void hiddenBanner(){
        BannerAd.getInstance().hide();
    }

    public static boolean hasInters(){
        return InterstitialAd.getInstance().prepare();
    }

    public static void showInters(){
        InterstitialAd.getInstance().show();
    }

    public static boolean hasRewardsVideo(){
        return RewardVideoManager.getInstance().prepare();
    }

    /**
     * RewardVideoManager names this method showAd, while the other ad singletons use show().
     */
    public static void showRewardsVideo(){
        RewardVideoManager.getInstance().showAd();
    }

    public static void trackByUm(Activity activity, String key){
        LogUtils.d(logPrefix+"trackByUm:"+key);
        // Umeng event carrying only a key; Umeng was started in initOnApplication.
        MobclickAgent.onEvent(activity, key);
    }

    public static void trackByAppsFly(Activity activity, String key){
        LogUtils.d(logPrefix+"trackByAppsFly:"+key);
        // AppsFlyer event with a null values map.
        AppsFlyerLib.getInstance().logEvent(activity, key, null);
    }
}
