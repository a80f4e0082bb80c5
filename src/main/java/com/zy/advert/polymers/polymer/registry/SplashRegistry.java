/*
 * Maps channel tags to splash model instances built once at class load for the channels
 * ChannelChecker reports enabled. getSplash returns the shared instance for a tag and null
 * otherwise.
 */
package com.zy.advert.polymers.polymer.registry;

import android.text.TextUtils;

import com.zy.advert.basics.models.ADSplashModels;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.gdt.ADSplashModelOfGdt;
import com.zy.advert.polymers.polymer.channel.ChannelChecker;
import com.zy.advert.polymers.sigmob.ad.ZySplashSigMob;
import com.zy.advert.polymers.ttad.ADSplashModelOfTT;

import java.util.HashMap;
import java.util.Map;

public class SplashRegistry {

    private static final Map<String, ADSplashModels> models = new HashMap<>();
    static {
        if (ChannelChecker.isEnabled("toutiao"))
            models.put("toutiao", new ADSplashModelOfTT());
        if (ChannelChecker.isEnabled("gdt"))
            models.put("gdt", new ADSplashModelOfGdt());
        if (ChannelChecker.isEnabled("sigmob"))
            models.put("sigmob", new ZySplashSigMob());
    }

    public static ADSplashModels getSplash(String tag){
        // Any exception during lookup is logged with the zy_createSplash prefix and turned into a
        // null result, so callers see the same null as for an empty or unknown tag.
        try {
            if (TextUtils.isEmpty(tag) ){
                return null;
            }
            return models.containsKey(tag) ? models.get(tag) : null;
        }catch (Exception e){
            LogUtils.e("zy_createSplash error:"+e.getMessage());
        }
        return null;
    }
}
