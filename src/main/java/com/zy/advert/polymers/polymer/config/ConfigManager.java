/*
 * Requests the main ad configuration, decrypts and parses it, applies it, and reports the outcome
 * to an InitCallBack. A request tagged "configTag" also arms a 3000 ms timeout on
 * BaseAgent.HANDLER. Whichever comes first, the response or the timeout, decides what the callback
 * sees, and timedOut silences the other. When no config is held, getConfig and loadCache fall back
 * to the last cached response, decrypted with the sign key saved beside it. Applying a config runs
 * BaseAgent.onCreate, clears pooled splash ads and dispatches the config; only fresh responses are
 * cached.
 */
package com.zy.advert.polymers.polymer.config;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.configs.adconfigbean.ZyConfigBean;
import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.utils.Cache;
import com.zy.advert.basics.utils.Constant;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.pool.AdPools;
import com.zy.advert.polymers.polymer.callback.InitCallBack;
import com.zy.advert.polymers.polymer.util.ConfigDecryptor;
import com.zy.advert.polymers.polymer.util.HashUtil;
import com.zy.advert.polymers.polymer.util.http.HttpRequester;
import com.zy.advert.polymers.polymer.wrapper.RequestParamsBuilder;

import java.util.HashMap;

/**
 * @desc 初始化配置, 有单独超时处理
 */
public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();
    private boolean requesting;
    private boolean timedOut;
    private Runnable timeoutTask;
    private ZyConfigBean config;
    private final String logPrefix = "zy_ZyConfig_";

    private ConfigManager(){ }

    public static ConfigManager getInstance(){
        return instance;
    }

    /**
     * Fills config from the cache when none is held; with a null context nothing is loaded and the
     * current field is returned as is.
     */
    public ZyConfigBean getConfig(Context context){
        if (config == null && context != null){
            loadCache(context);
        }
        return config;
    }

    public void loadCache(Context context){
        if (config == null){
            String data = Cache.getInstance(context).get("configCacheKey");
            // An empty cache is skipped here, so config stays null and no decryption is tried.
            if (!TextUtils.isEmpty(data)){
                loadConfig(context,data,true);
            }
        }
    }

    public void requestConfig(final Context context, final InitCallBack callback, final String tag){
        LogUtils.d(logPrefix+"request config:"+tag+" requestIng:"+requesting);
        if (requesting)
            return;
        requesting = true;

        String deviceInfo = DeviceInfoProvider.getInstance().getDeviceInfo(context);
        String url = ConfigUrlProvider.getInstance().getConfigUrl();
        HashMap<String, Object> params = RequestParamsBuilder.getInstance().build(context, deviceInfo);
        // The timeout is armed before the request starts, so a slow response is still reported as
        // a failure; the response cancels it.
        startTimeout(callback, tag);
        HttpRequester.request(url, params, HttpRequester.HttpMethod.POST, null, new HttpRequester.RequestCallback() {
            @Override
            public void onSuccess(String data, Object baseTag) {
                requesting = false;
                BaseAgent.HANDLER.removeCallbacks(timeoutTask);
                loadConfig(context,data,false);
                // The message includes config.getMsg() only when parsing left a config. A failed
                // parse still reports "init complete,", and notifyCallback then decides the
                // outcome through isSuccess.
                String msg = config != null ? "init complete,"+config.getMsg() : "init complete,";
                notifyCallback(callback, tag, msg);
            }

            @Override
            public void onFail(Object baseTag) {
                requesting = false;
                BaseAgent.HANDLER.removeCallbacks(timeoutTask);
                String msg = baseTag != null ? "init fail:"+baseTag.toString() : "init fail:";
                notifyCallback(callback, tag, msg);
            }
        });
    }

    /**
     * Only configTag requests are routed to the callback. After a timeout, with a null callback,
     * or with any other tag, nothing is reported.
     */
    public void notifyCallback(InitCallBack callback, String tag, String msg) {
        LogUtils.d(logPrefix+"callback, tag:"+tag+" msg:"+msg);
        if (timedOut || callback == null){
            LogUtils.d(logPrefix+"callback,hasCallback:"+timedOut+", callback null!");
            return;
        }
        if (!"configTag".equals(tag))
            return;

        // When PermissionChecker reports granted, none of the branches below calls the callback.
        boolean showPermission = PermissionChecker.getInstance().isGranted();
        if (isSuccess()){
            boolean hasSplashAd = AdPools.getInstance().hasSplash();
            LogUtils.d(logPrefix+"callback,hasSplashAd:"+hasSplashAd+" showPermission:"+showPermission);
            // Cases with permission not granted: a good config plus a splash in the pool gives
            // onSuccess. A good config with no splash gives onFail and a follow-up request. A bad
            // config gives onFail.
            if (hasSplashAd && !showPermission){
                LogUtils.d(logPrefix+"1");
                callback.onSuccess();
            }else if (!hasSplashAd && !showPermission){
                LogUtils.d(logPrefix+"2");
                callback.onFail(logPrefix+msg);
                Application app = BaseAgent.getApp();
                // The response handler already cleared requesting, so this follow-up request goes
                // out. Its "splashTag" tag arms no timeout, and its null callback makes its own
                // notifyCallback return early.
                if (app != null)
                    ConfigManager.getInstance().requestConfig(app,null, "splashTag");
            }
        }else {
            LogUtils.d(logPrefix+"3");
            if (!showPermission){
                LogUtils.d(logPrefix+"4");
                callback.onFail(logPrefix+msg);
            }
        }
    }

    /**
     * Only "configTag" requests get the 3000 ms timeout. Each one starts with timedOut cleared.
     */
    private void startTimeout(final InitCallBack callback, String tag) {
        if (!"configTag".equals(tag))
            return;
        timedOut = false;
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                boolean showPermission = PermissionChecker.getInstance().isGranted();
                // Clearing requesting lets a new request start while the first may still complete.
                // timedOut then keeps that late result away from the callback until the next
                // "configTag" request clears it.
                if (requesting && callback != null && !showPermission){
                    timedOut = true;
                    requesting = false;
                    callback.onFail(logPrefix+"request out time!");
                }
            }
        };
        BaseAgent.HANDLER.postDelayed(timeoutTask,3000);
    }

    private void loadConfig(Context context, String data, boolean isLastConfigData) {
        LogUtils.d(logPrefix+"parse config,isLastConfigData:"+isLastConfigData);
        String signKey = resolveSignKey(context, isLastConfigData);

        parseConfig(data, signKey);
        if (isSuccess()){
            // BaseAgent.onCreate runs with the current activity and the splash pool is cleared
            // before the new config is dispatched.
            BaseAgent.onCreate(BaseAgent.getCurrentActivity());
            AdPools.getInstance().clearSplashes();
            ConfigDispatcher.getInstance().setConfig(config);
            saveToCache(context, data, signKey, isLastConfigData);
        }
    }

    private void parseConfig(String data, String signKey) {
        // The decryption key is the hash of the sign key plus the app key. Any exception from
        // decryption or JSON parsing leaves config null.
        String key = HashUtil.hash(signKey + ZyInitInfo.getInstance().getAppKey());
        try {
            String decryptData = ConfigDecryptor.decrypt(key, data);
            config = new Gson().fromJson(decryptData, ZyConfigBean.class);
        } catch (Exception e) {
            config = null;
            LogUtils.e(logPrefix+"parse config error:"+e.getMessage());
        }
    }

    private boolean isSuccess() {
        // A config whose code is not "200" stays in the field; only this check rejects it.
        return config != null && "200".equals(config.getCode());
    }

    private void saveToCache(Context context, String data, String signKey, boolean isLastConfigData) {
        // Cached data is never written back, so the stored sign key always matches the stored
        // payload.
        if (isLastConfigData)
            return;

        Cache.getInstance(context).put("configSignKey",signKey);
        Cache.getInstance(context).put("configCacheKey",data);
    }

    private String resolveSignKey(Context context, boolean isLastConfigData){
        if (isLastConfigData)
            return Cache.getInstance(context).get("configSignKey");

        // Fresh responses use a key hashed from the channel, Constant.USER_ID and the app key.
        String info = ZyInitInfo.getInstance().getChannel() + Constant.USER_ID + ZyInitInfo.getInstance().getAppKey();
        return HashUtil.hash(info);
    }
}
