/*
 * Shared state and event plumbing for one ad slot on one platform. Subclasses load, then report
 * progress through onAdStartLoad, onAdLoad, onAdLoadFail, onAdShow and the other on* hooks. Each
 * hook stamps an event tag on one reused tracking record and forwards it to the listener.
 * onAdStartLoad schedules a ten-second check on the main handler that reports a timeout if isReady
 * is still false; onAdLoad and onAdLoadFail cancel that check.
 */
package com.zy.advert.basics.models;

import android.app.Activity;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.configs.EventType;
import com.zy.advert.basics.configs.TrackInfoBean;
import com.zy.advert.basics.listener.OnZyAdCallBack;
import com.zy.advert.basics.utils.LogUtils;

import java.lang.ref.WeakReference;

public abstract class ADBaseModel {

    private String appKey; //一级key
    private String subKey; //二级key
    private String platformName; //平台
    private String adMedia; //广告媒介类型
    private String adType; //广告类型
    private String page;
    private double priority; //优先级


    private OnZyAdCallBack adListener; //回调
    private TrackInfoBean trackInfo;

    public boolean isReady;
    public boolean isLoading;
    /**
     * Package-visible so subclasses in this package, such as the splash model, can set it in
     * loadAd.
     */
    WeakReference<Activity> activityRef;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSubKey() {
        return subKey;
    }

    public void setSubKey(String subKey) {
        this.subKey = subKey;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getAdMedia() {
        return adMedia;
    }

    public void setAdMedia(String adMedia) {
        this.adMedia = adMedia;
    }

    /**
     * Private and read only by the log line in onAdLoad.
     */
    private double getPriority() {
        return priority;
    }

    public void setPriority(double priority) {
        this.priority = priority;
    }

    public void setPage(String page) {
        this.page = page;
    }



    public OnZyAdCallBack getAdListener() {
        return adListener;
    }

    public void setAdListener(OnZyAdCallBack adListener) {
        this.adListener = adListener;
    }

    /**
     * Prefers the activity stored by loadAd if it is alive and not finishing. Otherwise it falls
     * back to whatever BaseAgent currently holds, which may also be null.
     */
    public Activity getValidActivity(){
        if(activityRef != null){
            Activity activity = activityRef.get();
            if(activity != null && !activity.isFinishing()){
                return activity;
            }

        }
        return BaseAgent.getCurrentActivity();
    }

    //加载广告
    public void loadAd(Activity activity){};

    //开始加载
    public void onAdStartLoad(){
        //开始计时加载时间
        startCheckLoadTime();
        // The timeout check is armed even when no listener is set; only the tracking event needs
        // one.
        if(adListener != null){
            trackInfo = getTrackInfo();
            trackInfo.setAdEventType(EventType.LOAD);
            adListener.onAdStartLoad(trackInfo);
        }

    }

    /**
     * Stays zero until the first load starts; isValidLoading treats zero as not loading.
     */
    private long loadStartTime;
    public void startCheckLoadTime(){
        loadStartTime = System.currentTimeMillis();
        LogUtils.d("zy_ " +getPlatformName()+ " startCheckLoadTime");
        try {
            // Posting this same runnable instance lets removeCallbacks in onAdLoad and
            // onAdLoadFail cancel every pending check.
            BaseAgent.HANDLER.postDelayed(checkLoadRunnable, 1000 * 10);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private Runnable checkLoadRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d("zy_" +getPlatformName()+" check load state:"+isReady);
            // Runs ten seconds after the start. If no load has succeeded by then, isLoading is
            // cleared and an error event goes out, although the platform may still call onAdLoad
            // later.
            if(!isReady){
                isLoading = false;
                reportLoadTimeout();
            }
        }
    };

    //子类广告加载完成
    public void onAdLoad(){
        isLoading = false;
        isReady = true;

        // Cancels the pending check so a successful load is not also reported as a timeout.
        BaseAgent.HANDLER.removeCallbacks(checkLoadRunnable);

        if(adListener != null){
            trackInfo = getTrackInfo();
            trackInfo.setAdEventType(EventType.LOAD_SUCCESS);
            adListener.onAdLoad(trackInfo);
        }else {
            LogUtils.d("zy_onAdLoad adListener is null:"+getPriority());
        }
    }

    //子类广告加载失败
    public void onAdLoadFail(int errorCode, String errorMsg){
        isLoading = false;
        try {
            BaseAgent.HANDLER.removeCallbacks(checkLoadRunnable);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(adListener != null){
            trackInfo =getTrackInfo();
            trackInfo.setAdEventType(EventType.LOAD_FAIL);
            trackInfo.setErrorCode(errorCode);
            trackInfo.setErrorMsg(errorMsg);
            adListener.onAdLoadFail(trackInfo);
        }
    }

    //媒体展示广告接口
    public void showAd(){}

    //子类广告展示广告
    public void onAdShow(){
        // Showing consumes the loaded ad, so isReady becomes true again only through another
        // onAdLoad.
        isReady = false;
        if(adListener != null){
            trackInfo =getTrackInfo();
            trackInfo.setAdEventType(EventType.SHOW);
            adListener.onAdShow(trackInfo);
        }
    }

    //子类广告展示错误
    public void onAdShowFail(int errorCode, String errorMsg){
        if(adListener != null){
            trackInfo =getTrackInfo();
            trackInfo.setAdEventType(EventType.SHOW_FAIL);
            trackInfo.setErrorCode(errorCode);
            trackInfo.setErrorMsg(errorMsg);
            adListener.onAdShowFail(trackInfo);
        }
    }

    //广告点击
    public void onAdClicked(){
        if(adListener != null){
            trackInfo =getTrackInfo();
            trackInfo.setAdEventType(EventType.CLICK);
            adListener.onAdClicked(trackInfo);
        }
    }

    //广告是否已准备好
    public abstract boolean isReady();

    //广告是否正在加载中
    public boolean isValidLoading(){

        long endTime = System.currentTimeMillis();
        // A zero start time means no load was ever started.
        if(loadStartTime == 0L){
            isLoading = false;
            return false;
        }
        long intervalTime = endTime - loadStartTime;
        // A non-positive interval, as after the clock moving backwards, resets the start to now
        // and counts as still loading.
        if(intervalTime <= 0L){
            loadStartTime = endTime;
            isLoading = true;
            return isLoading;
        }

        // Example: a load started 25 s ago returns true on any platform. One started 45 s ago
        // returns false unless platformName is "facebook", whose limit is 60 s.
        long maxTimeout = 30 * 1000L;
        if("facebook".equals(platformName)){//facebook 最长时间为60s否则就失效
            maxTimeout = 60 * 1000L;
        }
        isLoading = intervalTime < maxTimeout;
        LogUtils.d("zy_loadIntervalTime :"+ platformName+" intervalTime:"+((endTime - loadStartTime)/1000L)+"秒"+ Thread.currentThread().getName());
        return isLoading;
    }

    //广告关闭
    public void onAdClosed(){
        if(adListener != null){
            trackInfo =getTrackInfo();
            trackInfo.setAdEventType(EventType.CLOSE);
            adListener.onAdClosed(trackInfo);
        }
    }
    //广告播放完成
    public void onAdCompleted(){
        if(adListener != null){
            trackInfo =getTrackInfo();
            trackInfo.setAdEventType(EventType.COMPLETE);
            adListener.onAdCompleted(trackInfo);
        }
    }
//倒计时
    public void onTick(long millsFinishedUntill){
        if(adListener != null){
            trackInfo =getTrackInfo();
            trackInfo.setAdEventType(EventType.TICK);
            adListener.onTick(trackInfo);
        }
    }
//启屏跳转
    public void onAdShouldLaunch(){
        if(adListener != null){
            trackInfo =getTrackInfo();
            trackInfo.setAdEventType(EventType.LAUNCH);
            adListener.onAdShouldLaunch(trackInfo);
        }
    }

    //onresume
    public void onResume(){};
    //onPause
    public void onPause(){};

    //ondestroy
    public void onDestroy(){}

    //加载超时回调
    private void reportLoadTimeout() {
        // A timeout goes to onAdError with code -1 and message "outTime", not through
        // onAdLoadFail.
        if(adListener != null){
            trackInfo =getTrackInfo();
            trackInfo.setAdEventType(EventType.ERROR);
            trackInfo.setErrorCode(-1);
            trackInfo.setErrorMsg("outTime");
            adListener.onAdError(trackInfo);
        }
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

    /**
     * Lazily builds one record from the identity fields as they are on the first call; later
     * setter changes are not copied into it. Every call resets the error code and message to 0 and
     * empty, so a previous failure's details don't carry into the next event. Callers then
     * overwrite the event type and error fields on this shared instance.
     */
    public TrackInfoBean getTrackInfo(){
        if(trackInfo == null){
            trackInfo = new TrackInfoBean();
            trackInfo.setAdAppKey(appKey);
            trackInfo.setAdMedia(adMedia);
            trackInfo.setAdPlacementId(subKey);
            trackInfo.setAdType(adType);
            trackInfo.setPage(page);
            trackInfo.setAdPlatform(platformName);

        }

        trackInfo.setErrorMsg("");
        trackInfo.setErrorCode(0);
        return trackInfo;
    }

}
