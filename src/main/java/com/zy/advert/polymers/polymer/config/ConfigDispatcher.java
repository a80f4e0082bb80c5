package com.zy.advert.polymers.polymer.config;

import com.zy.advert.basics.configs.adconfigbean.ZyAdBean;
import com.zy.advert.basics.configs.adconfigbean.ZyAdListBean;
import com.zy.advert.basics.configs.adconfigbean.ZyConfigBean;
import com.zy.advert.basics.configs.adconfigbean.ZyConfigDataBean;
import com.zy.advert.basics.models.ADBannerModels;
import com.zy.advert.basics.models.ADBaseModel;
import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.basics.models.ADSplashModels;
import com.zy.advert.basics.models.AdRewardVideoModels;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.ads.SplashAd;
import com.zy.advert.polymers.polymer.pool.AdPools;
import com.zy.advert.polymers.polymer.registry.BannerRegistry;
import com.zy.advert.polymers.polymer.registry.DualInterstitialRegistry;
import com.zy.advert.polymers.polymer.registry.InterstitialRegistry;
import com.zy.advert.polymers.polymer.registry.RewardVideoRegistry;
import com.zy.advert.polymers.polymer.registry.SplashRegistry;

import java.util.ArrayList;

/**
 * Fills the pools from a parsed config: each source's model comes from its format's registry by
 * the network tag, gets the source's values, and is pooled in the config's order. Sources whose
 * network is unknown or not in the app are skipped.
 */
public class ConfigDispatcher {

    private static final ConfigDispatcher instance = new ConfigDispatcher();
    private final String logPrefix = "zy_ZyConfigDispatcher_";

    private ConfigDispatcher(){ }

    public static ConfigDispatcher getInstance(){
        return instance;
    }

    /**
     * Main config. ConfigManager has cleared the splash pool; the other formats' pools are cleared
     * here so a reload does not add its models twice.
     */
    public void setConfig(ZyConfigBean config){
        AdPools pools = AdPools.getInstance();
        pools.clearInterstitials();
        pools.clearRewardVideos();
        pools.clearInterstitialVideos();

        ArrayList<ZyAdBean> splash = SplashAd.getInstance().getSplashAds(config);
        if (splash != null){
            for (ZyAdBean bean : splash){
                ADSplashModels model = SplashRegistry.getSplash(bean.getTag());
                if (copy(model, bean))
                    pools.addSplash(model, splash.size());
            }
        }

        ZyConfigDataBean data = config.getData();
        if (data == null)
            return;
        ArrayList<ZyAdBean> inters = data.getInters();
        if (inters != null){
            for (ZyAdBean bean : inters){
                ADInterstitialModels model = DualInterstitialRegistry.getInterstitial(bean.getTag());
                if (copy(model, bean))
                    pools.addInterstitial(model, inters.size());
            }
        }
        ArrayList<ZyAdBean> video = data.getVideo();
        if (video != null){
            for (ZyAdBean bean : video){
                AdRewardVideoModels model = RewardVideoRegistry.getRewardVideo(bean.getTag());
                if (copy(model, bean))
                    pools.addRewardVideo(model, video.size());
            }
        }
        ArrayList<ZyAdBean> intersVideo = data.getIntersVideo();
        if (intersVideo != null){
            for (ZyAdBean bean : intersVideo){
                ADInterstitialModels model = InterstitialRegistry.getInterstitial(bean.getTag());
                if (copy(model, bean))
                    pools.addInterstitialVideo(model, intersVideo.size());
            }
        }
    }

    /**
     * Banner config. BannerConfigManager has cleared the banner pool.
     */
    public void setConfig(ZyAdListBean config){
        ArrayList<ZyAdBean> banner = config.getBanner();
        if (banner == null)
            return;
        for (ZyAdBean bean : banner){
            ADBannerModels model = BannerRegistry.getBanner(bean.getTag());
            if (copy(model, bean))
                AdPools.getInstance().addBanner(model, banner.size());
        }
    }

    /**
     * Copies the source's values onto the model. False (nothing to pool) for a null model.
     */
    private boolean copy(ADBaseModel model, ZyAdBean bean){
        if (model == null){
            LogUtils.d(logPrefix+"skip source, unknown or disabled tag:"+bean.getTag());
            return false;
        }
        model.setAppKey(bean.getAppKey());
        model.setSubKey(bean.getSubKey());
        model.setPlatformName(bean.getTag());
        model.setAdMedia(bean.getAdMedia());
        model.setAdType(bean.getAdType());
        model.setPage(bean.getPage());
        model.setPriority(bean.getPriority());
        LogUtils.d(logPrefix+"add "+bean.getTag()+" "+bean.getAdType()+" "+bean.getSubKey());
        return true;
    }
}
