package com.zy.advert.polymers.polymer.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.basics.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device description sent with the config request, as JSON text.
 */
public class DeviceInfoProvider {

    private static final DeviceInfoProvider instance = new DeviceInfoProvider();
    private final String logPrefix = "zy_ZyDeviceInfo_";

    private DeviceInfoProvider(){ }

    public static DeviceInfoProvider getInstance(){
        return instance;
    }

    /**
     * adId is left out while GoogleAdIdManager has none (Google Play services missing or not yet
     * answered); the device id then stands alone.
     */
    public String getDeviceInfo(Context context){
        JSONObject info = new JSONObject();
        try {
            info.put("deviceId", AppUtils.getDeviceId(context));
            String adId = GoogleAdIdManager.getInstance().getAdId(context);
            if (!TextUtils.isEmpty(adId)){
                info.put("adId", adId);
            }
            info.put("model", Build.MODEL);
            info.put("os", Build.VERSION.RELEASE);
            info.put("package", context.getPackageName());
        } catch (JSONException e) {
            LogUtils.e(logPrefix+"device info error:"+e.getMessage());
        }
        return info.toString();
    }
}
