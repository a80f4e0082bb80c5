/*
 * Single entry point through which ad code reaches the per-kind pools; each method forwards to the
 * singleton pool for banners, splashes, interstitials, reward videos or interstitial videos. The
 * list pools share one scheme: add appends a model, next returns a ready one for display, pending
 * walks forward to find ones still to load, clear empties the list and resets cursors. Splash
 * differs, offering hasSplash instead of pending and stepping strictly in order. Interstitial
 * videos reuse the interstitial model type but live in their own pool.
 */
package com.zy.advert.polymers.polymer.pool;

import com.zy.advert.basics.models.ADBannerModels;
import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.basics.models.ADSplashModels;
import com.zy.advert.basics.models.AdRewardVideoModels;

public class AdPools {
    private final String logTag = "zy_ZyAdPool_";

    private final static AdPools instance = new AdPools();

    public static AdPools getInstance() {
        return instance;
    }

    private AdPools() {
    }


    //-----------------------------banner-----------------------

    public void addBanner(ADBannerModels banner, int maxSize) {
        // maxSize only sizes the list when it is first created; later calls ignore it and the list
        // grows past it.
        BannerPool.getInstance().addBanner(banner, maxSize);
    }

    public ADBannerModels nextBanner() {
        // Returns a ready banner or null; when no banner was ever added the pool also triggers a
        // config cache load.
        return BannerPool.getInstance().nextBanner();
    }

    public ADBannerModels pendingBanner(){
        // Each call advances the banner pool's pending cursor, so successive calls move forward
        // until resetBannerIndex().
        return BannerPool.getInstance().pendingBanner();
    }

    public void clearBanners() {
        BannerPool.getInstance().clearBanners();
    }

    public void resetBannerIndex(){
        BannerPool.getInstance().resetPendingIndex();
    }


    //--------------------splash-------------------------

    public void addSplash(ADSplashModels splash, int maxSize) {
        SplashPool.getInstance().addSplash(splash, maxSize);
    }

    public ADSplashModels nextSplash() {
        // Splashes come out in insertion order regardless of readiness, and null once the index
        // passes the end.
        return SplashPool.getInstance().nextSplash();
    }

    public boolean hasSplash() {
        // True only when at least one splash has been added since the last clear.
        return SplashPool.getInstance().hasSplashes();
    }

    public void clearSplashes() {
        SplashPool.getInstance().clearSplashes();
    }

    public void resetSplashIndex(){
        SplashPool.getInstance().resetSplashIndex();
    }

    //--------------------interstitial-------------------------

    public void addInterstitial(ADInterstitialModels interstitial, int maxSize) {
        InterstitialPool.getInstance().addInterstitial(interstitial, maxSize);
    }

    public ADInterstitialModels nextInterstitial() {
        return InterstitialPool.getInstance().nextInterstitial();
    }

    public ADInterstitialModels pendingInterstitial() {
        return InterstitialPool.getInstance().pendingInterstitial();
    }

    public void clearInterstitials() {
        InterstitialPool.getInstance().clearInterstitials();
    }

    public void resetInterstitialIndex() {
        InterstitialPool.getInstance().resetPendingIndex();
    }

    //--------------------rewardVideo-------------------------

    public void addRewardVideo(AdRewardVideoModels rewardVideo, int maxSize) {
        // As with banners, maxSize only matters when the reward-video list is created.
        RewardVideoPool.getInstance().addRewardVideo(rewardVideo, maxSize);
    }

    public AdRewardVideoModels nextRewardVideo() {
        return RewardVideoPool.getInstance().nextRewardVideo();
    }

    public AdRewardVideoModels pendingRewardVideo() {
        // RewardVideoManager relies on this advancing cursor to walk through models still to load.
        return RewardVideoPool.getInstance().pendingRewardVideo();
    }

    public void clearRewardVideos() {
        RewardVideoPool.getInstance().clearRewardVideos();
    }

    public void resetRewardVideoIndex() {
        // Only the pending cursor is reset; the display cursor is reset by the pool on every next
        // call.
        RewardVideoPool.getInstance().resetPendingIndex();
    }

    //--------------------interstitialVideo-------------------------

    public void addInterstitialVideo(ADInterstitialModels video, int maxSize) {
        InterstitialVideoPool.getInstance().addInterstitialVideo(video, maxSize);
    }

    public ADInterstitialModels nextInterstitialVideo() {
        return InterstitialVideoPool.getInstance().nextInterstitialVideo();
    }

    public ADInterstitialModels pendingInterstitialVideo() {
        return InterstitialVideoPool.getInstance().pendingInterstitialVideo();
    }

    public void clearInterstitialVideos() {
        InterstitialVideoPool.getInstance().clearInterstitialVideos();
    }

    public void resetInterstitialVideoIndex() {
        // Leaves the list and the display cursor untouched.
        InterstitialVideoPool.getInstance().resetPendingIndex();
    }
}
