package com.zy.advert.polymers.polymer.config;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.utils.LogUtils;

/**
 * Addresses of the aggregation server. The base address is the app's manifest meta-data
 * "zy_server_url"; without it (or without an app) every address is "", which HttpRequester
 * answers with onFail.
 */
public class ConfigUrlProvider {

    private static final ConfigUrlProvider instance = new ConfigUrlProvider();
    private final String logPrefix = "zy_ZyConfigUrl_";

    private ConfigUrlProvider(){ }

    public static ConfigUrlProvider getInstance(){
        return instance;
    }

    public String getConfigUrl(){
        return url("/config");
    }

    public String getBannerUrl(){
        return url("/banner");
    }

    public String getTrackUrl(){
        return url("/track");
    }

    private String url(String path){
        String base = getBaseUrl();
        return TextUtils.isEmpty(base) ? "" : base + path;
    }

    /**
     * Read on every call, so the address always comes from the current Application.
     */
    private String getBaseUrl(){
        Application app = BaseAgent.getApp();
        if (app == null){
            LogUtils.d(logPrefix+"no application");
            return "";
        }
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null){
                return info.metaData.getString("zy_server_url", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(logPrefix+"read server url error:"+e.getMessage());
        }
        LogUtils.d(logPrefix+"no zy_server_url meta-data");
        return "";
    }
}
