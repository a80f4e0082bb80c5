package com.zy.advert.polymers.polymer.wrapper;

import android.content.Context;

import com.zy.advert.basics.extra.ZyInitInfo;

import java.util.HashMap;

/**
 * Params of the config requests: the app's appKey and channel, which the server answers for and
 * derives its encryption keys from.
 */
public class RequestParamsBuilder {

    private static final RequestParamsBuilder instance = new RequestParamsBuilder();

    private RequestParamsBuilder(){ }

    public static RequestParamsBuilder getInstance(){
        return instance;
    }

    /**
     * Main config request, with the device description from DeviceInfoProvider.
     */
    public HashMap<String, Object> build(Context context, String deviceInfo){
        HashMap<String, Object> params = build();
        params.put("deviceInfo", deviceInfo);
        return params;
    }

    /**
     * Typed request, e.g. "banner" for the banner config.
     */
    public HashMap<String, Object> build(String type){
        HashMap<String, Object> params = build();
        params.put("type", type);
        return params;
    }

    private HashMap<String, Object> build(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("appKey", ZyInitInfo.getInstance().getAppKey());
        params.put("channel", ZyInitInfo.getInstance().getChannel());
        return params;
    }
}
