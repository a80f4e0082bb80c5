/*
 * Manages full-screen interstitial ads. prepare takes a loaded model from AdPools or starts a load
 * chain, loadAd keeps loading pending models until a cap is reached, and show displays the held
 * model on the main thread. The shared callback reports every event to TrackAgent, forwards load,
 * show, click and close to the publisher listener through AdEventDispatcher, and starts the next
 * load after each load result or close. Closing an ad drops the held model, so prepare must run
 * again before show can display another.
 */
package com.zy.advert.polymers.polymer.ads;

import android.app.Activity;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.configs.TrackInfoBean;
import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.extra.ZyIntersInfoBean;
import com.zy.advert.basics.listener.OnZyAdCallBack;
import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.pool.AdPools;
import com.zy.advert.polymers.polymer.track.TrackAgent;

public class InterstitialAd {

    private static final InterstitialAd instance=new InterstitialAd();
    private final String logTag="zy_ZyIntersAd_";

    private ADInterstitialModels models;
    /**
     * Counts models loaded but not yet shown. onAdLoad adds one, showLoaded subtracts one, and
     * loadAd stops once the count is above 2, for example after three loads with no show.
     */
    private int loadCount;

    private InterstitialAd(){

    }

    public static InterstitialAd getInstance(){
        return instance;
    }

    /**
     * 预加载Ad
     */
    public boolean prepare(){
        // Returns true when the pool already holds a model to show. Otherwise it resets loadCount,
        // starts the load chain and returns false.
        AdPools.getInstance().resetInterstitialIndex();
        models=AdPools.getInstance().nextInterstitial();
        if (models!=null){
            return true;
        }
        loadCount=0;
        loadAd();
        return false;
    }

    public void loadAd(){
        LogUtils.d(logTag+"start load,ready count:"+loadCount);
        if (loadCount>2){
            return;
        }
        // showLoaded can push the count below zero when the shown model came from prepare rather
        // than from a counted load, so it is reset to 0 here.
        if (loadCount<0){
            loadCount=0;
        }
        ADInterstitialModels current=AdPools.getInstance().pendingInterstitial();
        if (current==null){
            LogUtils.d(logTag+"start load,inters null");
            return;
        }
        // Skips the model held for display by asking the pool a second time; a null answer ends
        // the attempt.
        if (current==models){
            current= AdPools.getInstance().pendingInterstitial();
            if (current==null){
                return;
            }
        }

        // Unlike BannerAd, there is no class-wide loading flag; only this model's own loading
        // state is checked.
        if (current.isValidLoading()){
            LogUtils.d(logTag+"start load,inters loading");
            return;
        }

        Activity activity= BaseAgent.getCurrentActivity();
        if (activity!=null){
            // The callback is set once per model and kept across later loads.
            if (current.getAdListener()==null) {
                current.setAdListener(callback);
            }
            current.loadAd(activity);
        }else{
            LogUtils.d(logTag+"start load,activity null");
        }
    }

    public void show(){
        Activity activity= BaseAgent.getCurrentActivity();
        if (activity==null){
            return;
        }
        // show never takes a model from the pool itself. It does nothing until prepare has set
        // models and that model reports ready.
        if (models!=null&&models.isReady()){
            if (AppUtils.isMainThread()){
                showLoaded();
            }else{
                Runnable task=new Runnable() {
                    @Override
                    public void run() {
                        showLoaded();
                    }
                };
                BaseAgent.HANDLER.post(task);
            }
        }
    }

    private void showLoaded(){
        // Frees one slot under the loadCount cap before the ad is shown.
        loadCount--;
        models.showAd();
    }

    /**
     * Read from ZyInitInfo on each event; returns null when no interstitial info is set.
     */
    private ZyAdListener getAdListener() {
        ZyIntersInfoBean interstitialInfo = ZyInitInfo.getInstance().getIntersInfo();
        if (interstitialInfo != null) {
            return interstitialInfo.getAdListener();
        }
        return null;
    }

    private OnZyAdCallBack callback=new OnZyAdCallBack() {
        @Override
        public void onAdStartLoad(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
        }

        @Override
        public void onAdLoad(TrackInfoBean bean) {
            loadCount++;
            TrackAgent.getInstance().track(bean);
            AdEventDispatcher.getInstance().notifyListener(getAdListener(), 1);
            loadAd();
        }

        @Override
        public void onAdLoadFail(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
            loadAd();
        }

        @Override
        public void onAdShow(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
            AdEventDispatcher.getInstance().notifyListener(getAdListener(), 2);
        }

        @Override
        public void onAdShowFail(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
        }

        @Override
        public void onAdClicked(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
            AdEventDispatcher.getInstance().notifyListener(getAdListener(), 3);
        }

        @Override
        public void onAdClosed(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
            AdEventDispatcher.getInstance().notifyListener(getAdListener(), 5);
            // The shown model is dropped so a later show cannot replay it. With models null,
            // loadAd no longer excludes any pool model.
            models=null;
            loadAd();
        }

        @Override
        public void onAdCompleted(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
        }

        @Override
        public void onAdError(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
        }
    };

}
