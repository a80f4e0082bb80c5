/*
 * Fetches the banner ad configuration over POST, decrypts and parses it, and hands a successful
 * result to the shared dispatcher before starting a banner load. A single instance holds the
 * parsed config and two flags. requesting blocks overlapping requests, and updating, set after the
 * first fresh config is applied, blocks later ones. A failed request, or loadCache while no config
 * is held, falls back to the last cached response, which is decrypted with the sign key stored
 * beside it. Only fresh responses are written back to the cache, and each applied config first
 * clears the pooled banners.
 */
package com.zy.advert.polymers.polymer.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zy.advert.basics.configs.adconfigbean.ZyAdListBean;
import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.utils.Cache;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.ads.BannerAd;
import com.zy.advert.polymers.polymer.pool.AdPools;
import com.zy.advert.polymers.polymer.util.ConfigDecryptor;
import com.zy.advert.polymers.polymer.util.HashUtil;
import com.zy.advert.polymers.polymer.util.http.HttpRequester;
import com.zy.advert.polymers.polymer.wrapper.RequestParamsBuilder;

import java.util.HashMap;

public class BannerConfigManager {

    private static final BannerConfigManager instance = new BannerConfigManager();
    /**
     * Set before the request and cleared in both response paths, so a call made while one is in
     * flight returns early.
     */
    private boolean requesting;
    private boolean updating;
    private ZyAdListBean config;
    private final String logPrefix = "zy_ZyBannerConfig_";

    private BannerConfigManager(){ }

    public static BannerConfigManager getInstance(){
        return instance;
    }

    public void loadCache(Context context){
        if (context == null)
            return;
        if (config == null){
            loadConfig(context, Cache.getInstance(context).get("bannerCacheKey"),true);
        }
    }

    void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public void requestConfig(final Context context){
        LogUtils.d(logPrefix+"request banner config,requestIng:"+requesting+" isUpdate:"+updating);
        // Once updating is true, every call returns here until setUpdating(false) is called.
        if (requesting || context == null || updating){
            LogUtils.d(logPrefix+"already update banner config");
            return;
        }
        requesting = true;
        String url = ConfigUrlProvider.getInstance().getBannerUrl();
        HashMap<String, Object> params = RequestParamsBuilder.getInstance().build("banner");
        HttpRequester.request(url, params, HttpRequester.HttpMethod.POST, "banner", new HttpRequester.RequestCallback() {
            @Override
            public void onSuccess(String data, Object baseTag) {
                requesting = false;
                loadConfig(context,data,false);
            }

            @Override
            public void onFail(Object baseTag) {
                requesting = false;
                // On failure the cached response is used instead, so a previously saved config
                // still gets applied.
                loadConfig(context, Cache.getInstance(context).get("bannerCacheKey"),true);
            }
        });
    }

    private void loadConfig(final Context context, String data, boolean isLastBannerData) {
        LogUtils.d(logPrefix+"init isLastBannerData:"+isLastBannerData);
        String signKey = resolveSignKey(context, isLastBannerData);

        parseConfig(data, signKey);
        if (isSuccess()){
            if (!isLastBannerData){
                LogUtils.d(logPrefix+"update banner config!");
                setUpdating(true);
            }

            // Pooled banners from the earlier config are dropped before the new config is
            // dispatched and loadBanner runs.
            AdPools.getInstance().clearBanners();
            ConfigDispatcher.getInstance().setConfig(config);
            saveToCache(context, data, signKey, isLastBannerData);
            LogUtils.d(logPrefix+"start load banner");
            BannerAd.getInstance().loadBanner();
        }
    }

    private String resolveSignKey(Context context, boolean isLastBannerData) {
        if (isLastBannerData){
            return Cache.getInstance(context).get("bannerSignKey");
        }else {
            // A fresh response uses a key hashed from the channel, the literal "banner" and the
            // app key. The cached path must reuse the stored key, because that is the one its data
            // was saved with.
            return HashUtil.hash(ZyInitInfo.getInstance().getChannel() + "banner" + ZyInitInfo.getInstance().getAppKey());
        }
    }

    private void parseConfig(String data, String signKey) {
        // Empty data returns before decrypting, so config keeps whatever value it held before.
        if (TextUtils.isEmpty(data)) {
            LogUtils.d(logPrefix+"config data empty");
            return;
        }

        try {
            String key = HashUtil.hash(signKey + "banner");
            String decryptData = ConfigDecryptor.decrypt(key, data);
            config = new Gson().fromJson(decryptData, ZyAdListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            config = null;
            LogUtils.e(logPrefix+"parse banner config,error:"+e.getMessage());
        }
    }

    /**
     * As a side effect, a config whose code is not "200" is cleared here, so later calls see null.
     */
    private boolean isSuccess() {
        if (config != null){
            if ("200".equals(config.getCode())){
                return true;
            }else {
                config = null;
            }
        }
        return false;
    }

    private void saveToCache(Context context, String data, String signKey, boolean isLastBannerData) {
        if (isLastBannerData)
            return;

        Cache.getInstance(context).put("bannerCacheKey",data);
        Cache.getInstance(context).put("bannerSignKey",signKey);
    }
}
