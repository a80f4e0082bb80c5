/*
 * Keeps one banner ad on screen for the current activity. prepare and loadBanner take models from
 * AdPools and load them in the background, show adds a ready model's container over the activity's
 * content, and hide and expose switch that container's visibility. The shared callback reports
 * every ad event to TrackAgent and forwards load, show, click and close to the publisher listener
 * through AdEventDispatcher. It also calls loadBanner again after each load result, which forms a
 * preload chain. loadCount and isLoading limit how many loads run and how many stay ready, and all
 * view work is posted to the main thread through BaseAgent.HANDLER.
 */
package com.zy.advert.polymers.polymer.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.configs.TrackInfoBean;
import com.zy.advert.basics.extra.ZyBannerInfoBean;
import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.listener.OnZyAdCallBack;
import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.basics.models.ADBannerModels;
import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.pool.AdPools;
import com.zy.advert.polymers.polymer.track.TrackAgent;
import com.zy.advert.polymers.polymer.banner.BannerContainerFactory;

import java.lang.ref.WeakReference;

/**
 * banner管理类
 */
public class BannerAd {

    private static final BannerAd instance = new BannerAd();
    /**
     * Counts banners that have loaded but not yet been shown. Each successful load adds one, each
     * showBanner subtracts one, and loadBanner stops once the count is above 2.
     */
    private int loadCount;
    /**
     * True from the moment loadBanner starts a load until the callback reports success or failure,
     * so a second load cannot start at the same time.
     */
    private boolean isLoading;
    /**
     * Tracks the host lifecycle through onHostCreate, onHostResume and onHostPause; in this class
     * it is only written and logged.
     */
    private boolean isForeground;
    /**
     * Set when a banner reports onAdShow or is exposed, and cleared by hide; hide does nothing
     * unless it is true.
     */
    private boolean isShowing;

    private final String logTag = "zy_ZyBannerAd_";

    /**
     * Held weakly so the class does not keep a destroyed activity's view alive; getContainer
     * returns null once the view has been collected.
     */
    private WeakReference<FrameLayout> containerRef;
    /**
     * Model chosen for display; loadBanner skips it when it picks the next model to load.
     */
    private ADBannerModels bannerModels;

    /**
     * Set by hide. A later show then re-exposes the existing container, and prepare reports
     * success without touching the pool.
     */
    private boolean isHidden;
    private BannerAd() {
    }

    public static BannerAd getInstance() {
        return instance;
    }

    /**
     * 预加载Ad
     */
    public boolean prepare() {
        // Returns true when a model is already available to show. Otherwise it resets loadCount,
        // starts the background load chain and returns false.
        if (isHidden) {
            return true;
        }
        AdPools.getInstance().resetBannerIndex();
        bannerModels = AdPools.getInstance().nextBanner();
        if (bannerModels != null) {
            return true;
        }
        loadCount = 0;
        loadBanner();
        return false;
    }

    public void loadBanner() {
        LogUtils.d(logTag + "start load banner:" + isLoading+" isForeground:"+isForeground);
        if (isLoading) {
            return;
        }
        // This caps preloading: the chain stops after three successful loads with no show in
        // between. Example: loads raise loadCount 0, 1, 2, 3, and the next call returns here.
        if (loadCount > 2) {
            return;
        }
        // show decrements loadCount even when its banner came from prepare without a counted load,
        // so the count can go below zero. Example: -1 is reset to 0 here, which keeps the cap at
        // three new loads.
        if (loadCount < 0) {
            loadCount = 0;
        }
        ADBannerModels current = AdPools.getInstance().pendingBanner();
        if (current == null) {
            return;
        }
        // If the pool offers the model already held for display, the pool is asked once more so
        // that banner is not reloaded; a null answer ends this attempt.
        if (current == bannerModels) {
            current = AdPools.getInstance().pendingBanner();
            if (current == null) {
                LogUtils.d("zy_ZyTrackAgent banner null");
                return;
            }
        }

        // A model that is already loading is left alone, and nothing new starts.
        if (current.isValidLoading()) {
            return;
        }
        Activity activity = BaseAgent.getCurrentActivity();
        // Without a current activity nothing loads and isLoading stays false, so a later call can
        // try again.
        if (activity != null) {
            // The callback is attached only when the model has no listener yet, so a listener set
            // earlier is kept.
            if (current.getAdListener() == null) {
                current.setAdListener(callback);
            }
            LogUtils.d("zy_ZyTrackAgent_load" + current.getPlatformName());
            // Set until the model's load or failure callback, so prepare starts no parallel load.
            isLoading = true;
            //发起加载
            current.loadAd(activity);
        }
    }

    public void show() {
        // Makes visible a container hidden by hide. show then carries on and can still attach a
        // new banner.
        if (isHidden){
            expose();
        }
        final Activity activity = BaseAgent.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Falls back to the pool when prepare found nothing earlier; a missing or unready model
        // means nothing is shown.
        if (bannerModels == null) {
            bannerModels = AdPools.getInstance().nextBanner();
        }
        if (bannerModels != null && bannerModels.isReady()) {
            // View work must run on the main thread, so calls from other threads are posted to
            // BaseAgent.HANDLER.
            if (AppUtils.isMainThread()) {
                showBanner(activity);
            } else {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        showBanner(activity);
                    }
                };
                BaseAgent.HANDLER.post(task);
            }
        }
    }

    private void showBanner(Activity activity) {
        // Counts one ready banner as used, which makes room for loadBanner to load another.
        loadCount--;
        FrameLayout container=getContainer();
        // An existing container is passed to BannerContainerFactory.attach before a new one
        // replaces it in containerRef.
        if(container!=null) {
            BannerContainerFactory.getInstance().attach(activity, container);
        }
        // When no banner info is configured, createContainer leaves containerRef unchanged. The
        // old container is then reused, or the method stops at the null check.
        createContainer(activity);
        container = getContainer();
        if (container == null) {
            return;
        }
        // The params set on the container when it was built are passed to addContentView
        // unchanged.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        LogUtils.d(logTag + "show banner");
        // An addContentView failure, such as a view that already has a parent, is only logged, and
        // showAd is skipped.
        try {
            activity.addContentView(container, params);
            bannerModels.showAd(container);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(logTag + "showBanner error:" + e.getMessage());
        }
    }

    /**
     * 隐藏banner
     */
    public void hide(){
        // Only a banner that is currently showing can be hidden. isShowing and isHidden change
        // together with the visibility, on the main thread.
        if (!isShowing){
            return;
        }
        LogUtils.d(logTag+"hidden");
        final FrameLayout layout=getContainer();
        if (layout!=null){
            if (AppUtils.isMainThread()){
                isShowing=false;
                isHidden=true;
                layout.setVisibility(View.GONE);
            }else{
                Runnable runnable=new Runnable() {
                    @Override
                    public void run() {
                        isShowing=false;
                        isHidden=true;
                        layout.setVisibility(View.GONE);
                    }
                };
                BaseAgent.HANDLER.post(runnable);
            }
        }
    }

    private void expose(){
        // The reverse of hide: reached from show when isHidden is set, it makes the container
        // visible again and restores both flags.
        if (isShowing){
            return;
        }
        LogUtils.d(logTag+"expose");
        final FrameLayout layout=getContainer();
        if (layout!=null){
            if (AppUtils.isMainThread()){
                isShowing=true;
                isHidden=false;
                layout.setVisibility(View.VISIBLE);
            }else{
                Runnable runnable=new Runnable() {
                    @Override
                    public void run() {
                        isShowing=true;
                        isHidden=false;
                        layout.setVisibility(View.VISIBLE);
                    }
                };
                BaseAgent.HANDLER.post(runnable);
            }
        }
    }

    private FrameLayout getContainer() {
        // Null when no container was ever created or when the weak reference has been cleared.
        if (containerRef != null) {
            return containerRef.get();
        }
        return null;
    }

    private void createContainer(Activity activity) {
        ZyBannerInfoBean bannerInfoBean = ZyInitInfo.getInstance().getBannerInfo();
        if (bannerInfoBean == null) {
            return;
        }
        FrameLayout container = BannerContainerFactory.getInstance().create(activity, bannerInfoBean);
        // The old reference is cleared before it is replaced; the previous view itself stays where
        // it is.
        if (containerRef != null) {
            containerRef.clear();
            containerRef = null;
        }
        containerRef = new WeakReference<>(container);
    }

    /**
     * Attached in loadBanner to each banner model. Both load callbacks clear isLoading and then
     * call loadBanner again, which keeps the preload chain going.
     */
    private OnZyAdCallBack callback = new OnZyAdCallBack() {
        @Override
        public void onAdStartLoad(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
        }

        @Override
        public void onAdLoad(TrackInfoBean bean) {
            isLoading = false;
            TrackAgent.getInstance().track(bean);
            AdEventDispatcher.getInstance().notifyListener(getAdListener(), 1);
            // Incremented before loadBanner so the cap check counts the banner that just loaded.
            loadCount++;
            loadBanner();
        }

        @Override
        public void onAdLoadFail(TrackInfoBean bean) {
            isLoading = false;
            TrackAgent.getInstance().track(bean);
            // A failure leaves loadCount unchanged, so the chain tries again with whatever the
            // pool offers next.
            loadBanner();
        }

        @Override
        public void onAdShow(TrackInfoBean bean) {
            isShowing=true;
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
        }

        @Override
        public void onAdError(TrackInfoBean bean) {
            TrackAgent.getInstance().track(bean);
        }
    };

    /**
     * Looked up on every event, so a listener set in ZyInitInfo after loading is still reached;
     * returns null when no banner info exists.
     */
    private ZyAdListener getAdListener() {
        ZyBannerInfoBean bannerInfo = ZyInitInfo.getInstance().getBannerInfo();
        if (bannerInfo != null) {
            return bannerInfo.getAdListener();
        }
        return null;
    }

    /**
     * These lifecycle hooks reach only the model held for display; models that are still loading
     * receive none of them.
     */
    public void onHostCreate(){
        isForeground=true;
        if (bannerModels!=null) {
            bannerModels.onCreate();
        }
    }

    public void onHostResume() {
        isForeground=true;
        if (bannerModels != null) {
            bannerModels.onResume();
        }
    }

    public void onHostPause() {
        isForeground=false;
        if (bannerModels != null) {
            bannerModels.onPause();
        }
    }
}
